/*
 * Tells Koin how to build a LandingViewModel from the interactor, a realtime database repository
 * and credit shared preferences.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.di

import com.zaltavan.credit.landing.model.LandingInteractor
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepository
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.LandingViewModel
import org.koin.dsl.module

val landingViewModelModule = module {
    // The factory creates a new view model on every request, and its LandingInteractor comes from
    // another factory, so it is new each time too.
    factory {
        LandingViewModel(
            get<LandingInteractor>(),
            get<RealtimeDatabaseRepository>(),
            get<CreditSharedPreferences>()
        )
    }
}
