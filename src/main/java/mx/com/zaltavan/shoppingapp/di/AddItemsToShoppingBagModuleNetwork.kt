/*
 * Binds the shopping-bag repository interface to one shared implementation built on the HTTP
 * client registered under the name httpClientATG.
 */
package mx.com.zaltavan.shoppingapp.di

import com.core.commons.repository.AddItemsToShoppingBagRepositoryImpl
import com.zaltavan.core.domain.repository.AddItemsToShoppingBagRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val addItemsToShoppingBagModuleNetwork = module {
    single<AddItemsToShoppingBagRepository> {
        // The base URL is read from the atg.url system property, and the literal default is used
        // when that property is unset.
        AddItemsToShoppingBagRepositoryImpl(get(named("httpClientATG")),
            System.getProperty("atg.url", "https://shopapp.store.example/appclienteservices/store/")) }
}
