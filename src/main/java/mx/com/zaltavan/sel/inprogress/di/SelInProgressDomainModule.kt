/*
 * Koin module that registers SelInProgressInteractor as a singleton, with its four dependencies
 * resolved from Koin.
 */
package mx.com.zaltavan.sel.inprogress.di

import mx.com.zaltavan.sel.inprogress.model.SelInProgressInteractor
import org.koin.dsl.module

val InProgressDomainModule = module {
    single { SelInProgressInteractor(get(), get(), get(), get()) }
}
