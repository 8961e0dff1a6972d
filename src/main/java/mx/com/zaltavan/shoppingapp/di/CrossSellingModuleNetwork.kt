/*
 * Provides one shared cross-selling repository through Koin, built on the HTTP client registered
 * under a name qualifier and pointed at a fixed store base URL.
 */
package mx.com.zaltavan.shoppingapp.di

import com.core.commons.repository.CrossSellingRepositoryImpl
import com.zaltavan.core.domain.repository.CrossSellingRepository
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val crossSellingModule = module {

    single<CrossSellingRepository> {
        val client =
            get<HttpClient>(qualifier = named("httpClientATG"))
        CrossSellingRepositoryImpl(
            httpClient = client,
            baseUrl = "https://api.shop.example/appclienteservices/store/"
        )
    }

}
