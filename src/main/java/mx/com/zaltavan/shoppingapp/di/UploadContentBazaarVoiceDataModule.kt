/*
 * Registers three Koin singletons that bind the BazaarVoice repository interfaces to their
 * implementations. Each one is built on the HttpClient registered under the "httpClientATG"
 * qualifier and is given the same base URL. The upload repository also takes the Android Context
 * resolved from the graph.
 */
package mx.com.zaltavan.shoppingapp.di

import android.content.Context
import com.zaltavan.uicompose.feature.bazarvoice.data.repository.BazarVoiceCategoriesRepositoryImpl
import com.zaltavan.uicompose.feature.bazarvoice.data.repository.GetBazaarItemDetailRepositoryImpl
import com.zaltavan.uicompose.feature.bazarvoice.data.repository.UploadBazaarItemRepositoryImpl
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.BazaarItemDetailRepository
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.BazarVoiceCategoriesRepository
import com.zaltavan.uicompose.feature.bazarvoice.domain.repository.UploadBazaarItemRepository
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val uploadContentBazaarVoiceDataModule = module {
    single<BazaarItemDetailRepository> {
        // The qualifier string must match a definition registered under that exact name. Koin
        // throws at resolution time if none exists.
        val client: HttpClient = get(named("httpClientATG"))
        GetBazaarItemDetailRepositoryImpl(client, "https://shop.storefront.example/appclienteservices/store/bazaarvoice/")
    }
    single<BazarVoiceCategoriesRepository> {
        val client: HttpClient = get(named("httpClientATG"))
        BazarVoiceCategoriesRepositoryImpl(client, "https://shop.storefront.example/appclienteservices/store/bazaarvoice/")
    }
    single<UploadBazaarItemRepository> {
        val client: HttpClient = get(named("httpClientATG"))
        // Resolved without a qualifier, so the graph needs exactly one unqualified Context
        // definition.
        val context: Context = get()
        UploadBazaarItemRepositoryImpl(client, "https://shop.storefront.example/appclienteservices/store/bazaarvoice/", context)
    }
}
