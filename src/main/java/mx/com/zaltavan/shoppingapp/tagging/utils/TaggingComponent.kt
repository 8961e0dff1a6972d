/*
 * Gives app code one static entry point for analytics tagging: each event method hands its model
 * to a single use case resolved from Koin, and that use case passes it on. The use cases are lazy
 * `by inject()` properties, so Koin must be started with a definition for each before the first
 * call that reads it. Beyond those shared instances the object holds no state. The home load-state
 * event skips the use cases and publishes a one-entry Bundle directly.
 */
package mx.com.zaltavan.shoppingapp.tagging.utils

import mx.com.mitedor.shoppingapp.tagging.domain.models.HeaderAnalytics
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.MyShoppingModel
import mx.com.zaltavan.shoppingapp.tagging.domain.models.MyAccountAnalytics
import mx.com.zaltavan.shoppingapp.tagging.domain.models.ServicesAnalytics
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.account.AccountTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.header.HeaderTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.login.LoginTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.myshoppings.MyShoppingTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.pushnotification.CampaignTaggingUseCase
import mx.com.zaltavan.shoppingapp.tagging.domain.usecases.services.ServicesTaggingUseCase

import android.content.Context
import android.os.Bundle
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TaggingComponent : KoinComponent {

    /**
     * Resolved on first access, not when the object loads, so a call made before Koin starts fails
     * only when it reads this property.
     */
    val myShoppingUseCase: MyShoppingTaggingUseCase by inject()
    val accountTaggingUseCase: AccountTaggingUseCase by inject()
    val campaignTaggingUseCase: CampaignTaggingUseCase by inject()
    val loginTaggingUseCase: LoginTaggingUseCase by inject()
    val headerTaggingUseCase: HeaderTaggingUseCase by inject()
    val servicesTaggingUseCase: ServicesTaggingUseCase by inject()

    fun tagProduct(shopping: MyShoppingModel) {
        myShoppingUseCase.eventShopping(shopping)
    }

    fun eventCampaignDetails(remoteData: Map<String, String>){
        campaignTaggingUseCase.eventCampaignDetails(remoteData)
    }

    fun loginTagging(loginAnalytic: LoginAnalytic){
        loginTaggingUseCase.loginTagging(loginAnalytic)
    }

    fun eventHeader(model: HeaderAnalytics){
        headerTaggingUseCase.lowerTabTagging(model)
    }

    fun eventShoppings(model: MyAccountAnalytics){
        accountTaggingUseCase.eventMyShoppings(model)
    }

    fun eventServices(model: ServicesAnalytics){
        servicesTaggingUseCase.eventServicesClick(model)
    }

    fun eventLoadStateHome(context: Context, data: Pair<String, String>, event: String) {
        // The pair becomes the bundle's only key and value; for example, Pair("status", "loaded")
        // yields a Bundle holding status=loaded, published under the event name.
        LiverpoolAnalytics.publish(event, Bundle().apply { putString(data.first, data.second) }, context)
    }
}
