/*
 * Koin module that creates a new SelInProgressViewModel on each request, with its two dependencies
 * resolved from Koin.
 */
package mx.com.zaltavan.sel.inprogress.di

import mx.com.zaltavan.sel.inprogress.view.SelInProgressViewModel
import org.koin.dsl.module

val inProgressViewModelModule = module {
    factory { SelInProgressViewModel(get(), get()) }
}
