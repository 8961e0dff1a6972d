package mx.com.zaltavan.shoppingapp.application

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.zaltavan.core.remoteconfig.di.remoteConfigModule
import com.zaltavan.credit.landing.di.creditModules
import com.zaltavan.turntoadapterclient.TurnToAdapterClient
import com.zaltavan.uicompose.feature.bazarvoice.presentation.di.bazarVoicePresenterModule
import com.zaltavan.uicompose.feature.invoice.di.invoiceModel
import mx.com.zaltavan.credit.di.domainDataModule
import mx.com.zaltavan.credit.di.networkDataSourceModule
import mx.com.zaltavan.data.common.di.commonModule
import mx.com.zaltavan.data.di.realdatabaseModule
import mx.com.zaltavan.logsinapp.common.di.logsMainViewModel
import mx.com.zaltavan.logsinapp.common.di.logsRouterModule
import mx.com.zaltavan.sel.di.selCommonDataSourceModule
import mx.com.zaltavan.sel.inprogress.di.InProgressDomainModule
import mx.com.zaltavan.sel.inprogress.di.inProgressViewModelModule
import mx.com.zaltavan.shoppingapp.bazarvoice.BazaarVoiceBridgeModule
import mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments.paymentModule
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.changepassword.di.checkLastPasswordResetModule
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager
import mx.com.zaltavan.shoppingapp.creditv2.customColorCard.justMeModule
import mx.com.zaltavan.shoppingapp.creditv2.landing.di.landingModelModules
import mx.com.zaltavan.shoppingapp.creditv2.landing.di.landingViewModelModule
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.di.addCardModule
import mx.com.zaltavan.shoppingapp.di.addItemsToShoppingBagModuleNetwork
import mx.com.zaltavan.shoppingapp.di.adminNipModule
import mx.com.zaltavan.shoppingapp.di.appModule
import mx.com.zaltavan.shoppingapp.di.bazarVoiceDataModule
import mx.com.zaltavan.shoppingapp.di.cardMovementsModule
import mx.com.zaltavan.shoppingapp.di.cashAdvanceModule
import mx.com.zaltavan.shoppingapp.di.creditModule
import mx.com.zaltavan.shoppingapp.di.creditSeoModule
import mx.com.zaltavan.shoppingapp.di.crossSellingModule
import mx.com.zaltavan.shoppingapp.di.deferredPaymentsModule
import mx.com.zaltavan.shoppingapp.di.detailCardModule
import mx.com.zaltavan.shoppingapp.di.digitalCardModule
import mx.com.zaltavan.shoppingapp.di.downsellModule
import mx.com.zaltavan.shoppingapp.di.edoCuentaModule
import mx.com.zaltavan.shoppingapp.di.firstTouchModule
import mx.com.zaltavan.shoppingapp.di.flexPaymentsModule
import mx.com.zaltavan.shoppingapp.di.increaseLineModule
import mx.com.zaltavan.shoppingapp.di.ktorModule
import mx.com.zaltavan.shoppingapp.di.notificationCenterModule
import mx.com.zaltavan.shoppingapp.di.opportunitiesModule
import mx.com.zaltavan.shoppingapp.di.otpValidationModule
import mx.com.zaltavan.shoppingapp.di.payCardModule
import mx.com.zaltavan.shoppingapp.di.paymentHubModule
import mx.com.zaltavan.shoppingapp.di.personalLoansModule
import mx.com.zaltavan.shoppingapp.di.productDetailModuleNetwork
import mx.com.zaltavan.shoppingapp.di.resumeSelModule
import mx.com.zaltavan.shoppingapp.di.selV2Module
import mx.com.zaltavan.shoppingapp.di.taggingDataModule
import mx.com.zaltavan.shoppingapp.di.transfersToWallet
import mx.com.zaltavan.shoppingapp.di.uploadContentBazaarVoiceDataModule
import mx.com.zaltavan.shoppingapp.home.personalshopper.di.PersonalShopperModule
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.di.invoiceHomeModule
import mx.com.zaltavan.shoppingapp.myaccount.login.di.loginModule
import mx.com.zaltavan.shoppingapp.services.di.serviceModule
import mx.com.zaltavan.shoppingapp.showPDF.di.pdfModule
import mx.com.zaltavan.shoppingapp.splashv2.di.splashModule
import mx.com.zaltavan.shoppingapp.utils.NetworkManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app's Application: holds the process-wide context, starts the network watcher and Koin.
 */
class ShoppingAppApplication : Application(), Configuration.Provider {

    // WorkManager (MainActivity) starts on first use with the default configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    // Reviews client (RAndRController, ProductReviewController), built on first use.
    val turnToAdapterClient: TurnToAdapterClient
        get() = TurnToAdapterClient.getInstance(this)

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        AppContext.getInstance().setContext(applicationContext)
        NetworkManager.initialize(this)
        FacebookEventsManager.initialize(this)
        startKoin {
            androidContext(this@ShoppingAppApplication)
            modules(
                appModule, commonModule, remoteConfigModule, realdatabaseModule, networkDataSourceModule,
                domainDataModule, ktorModule, taggingDataModule, splashModule, loginModule, serviceModule,
                pdfModule, invoiceHomeModule, invoiceModel, checkLastPasswordResetModule, paymentModule,
                PersonalShopperModule, BazaarVoiceBridgeModule, bazarVoicePresenterModule, bazarVoiceDataModule,
                uploadContentBazaarVoiceDataModule, productDetailModuleNetwork, addItemsToShoppingBagModuleNetwork,
                crossSellingModule, notificationCenterModule, creditModule, landingModelModules,
                landingViewModelModule, justMeModule, addCardModule, adminNipModule, cardMovementsModule,
                cashAdvanceModule, creditSeoModule, deferredPaymentsModule, detailCardModule, digitalCardModule,
                downsellModule, edoCuentaModule, firstTouchModule, flexPaymentsModule, increaseLineModule,
                opportunitiesModule, otpValidationModule, payCardModule, paymentHubModule, personalLoansModule,
                resumeSelModule, selV2Module, transfersToWallet, selCommonDataSourceModule, InProgressDomainModule,
                inProgressViewModelModule, logsRouterModule, logsMainViewModel
            )
            modules(creditModules)
        }
    }

    companion object {
        // Kotlin callers read the properties; Java callers (and some Kotlin ones) use the get...() functions.
        @get:JvmName("appContext")
        lateinit var appContext: Context

        @get:JvmName("instance")
        var instance: ShoppingAppApplication? = null

        // Dynamic key versions, replaced by FirebaseManager.
        @JvmField
        var versionKeys: Map<String, Int>? = null

        @get:JvmName("ezioInstance")
        val ezioInstance: CoreEzioSingleton
            get() = CoreEzioSingleton.getInstance()

        @JvmStatic
        fun getAppContext(): Context = appContext

        fun getInstance(): ShoppingAppApplication = instance!!

        @JvmStatic
        fun getEzioInstance(): CoreEzioSingleton = ezioInstance
    }
}
