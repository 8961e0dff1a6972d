/*
 * Provides one shared Ktor client, resolvable only by requesting the qualifier "httpClientATG".
 */
package mx.com.zaltavan.shoppingapp.di

import com.core.networking.KtorHttpClientFactory
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ktorModule = module{
    single<HttpClient>(named("httpClientATG")) {
        KtorHttpClientFactory().buildNoTokenRequired()
    }
}
