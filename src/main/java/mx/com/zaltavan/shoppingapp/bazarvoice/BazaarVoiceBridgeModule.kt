/*
 * Registers the AppContextCoreBridge singleton as Koin's IAppContext.
 */
package mx.com.zaltavan.shoppingapp.bazarvoice

import com.zaltavan.core.domain.networking.IAppContext
import org.koin.dsl.module

val BazaarVoiceBridgeModule = module {
    single<IAppContext> { AppContextCoreBridge }
}
