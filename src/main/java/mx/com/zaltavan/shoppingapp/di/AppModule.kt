/*
 * Registers app-wide singletons: helpers built from the Android context, two Firebase managers
 * told apart by qualifier, the AppContext instance and the ATG client taken from ClientFactory.
 */
package mx.com.zaltavan.shoppingapp.di

import mx.com.zaltavan.atgadapterclient.util.FirebaseManager as FirebaseManagerUtil
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ClientFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {
    // androidContext only resolves if Koin was started with an Android context supplied.
    single { AppUtils(androidContext()) }
    // Both Firebase classes share a simple name, so the import alias and the named qualifiers keep
    // them separate; callers must ask for them by name.
    single (qualifier = named("firebase.util")) { FirebaseManagerUtil() }
    single (qualifier = named("firebase.common")) { FirebaseManager() }
    // Registers whatever AppContext.getInstance returns, fetched on first request.
    single { AppContext.getInstance() }
    single { PropertiesManager(androidContext()) }
    // The shared ATG client (ModalWebFintechActivity injects it).
    single<AtgAdapterClientController> { ClientFactory.getAtgClient() }
}
