/*
 * Provides one shared product-detail repository that uses the HTTP client registered under the
 * httpClientATG name.
 */
package mx.com.zaltavan.shoppingapp.di

import com.core.commons.repository.ProductDetailRepositoryImpl
import com.zaltavan.core.domain.repository.ProductDetailRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val productDetailModuleNetwork = module {

    single<ProductDetailRepository> {
        // The atg.url system property overrides the default base URL and is read only once, when
        // this singleton is first created.
        ProductDetailRepositoryImpl(
            httpClient = get(named("httpClientATG")),
            baseUrl = System.getProperty("atg.url", "https://shopapp.example/appclienteservices/store/")
        )
    }
}
