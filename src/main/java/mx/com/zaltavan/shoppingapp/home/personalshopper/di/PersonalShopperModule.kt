/*
 * Registers a Koin module that builds a new, argument-free PersonalShopperChatViewModel whenever
 * one is requested.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.di

import mx.com.zaltavan.shoppingapp.home.personalshopper.viewmodel.PersonalShopperChatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val PersonalShopperModule = module {
    viewModel {
        PersonalShopperChatViewModel()
    }
}
