/*
 * Supplies a BazarVoice media repository on each request, using the client named httpClientATG.
 */
package mx.com.zaltavan.shoppingapp.di

import com.core.commons.repository.bazarvoice.BazarVoiceMediaRepositoryImpl
import com.zaltavan.core.domain.repository.bazarvoice.BazarVoiceMediaRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val bazarVoiceDataModule = module {
    // Callers must pass the base URL as a Koin parameter, for example parametersOf(url), and each
    // call builds a new repository.
    factory<BazarVoiceMediaRepository> { (baseUrl: String) ->
        BazarVoiceMediaRepositoryImpl(
            httpClient = get(named("httpClientATG")),
            baseUrl = baseUrl
        )
    }
}
