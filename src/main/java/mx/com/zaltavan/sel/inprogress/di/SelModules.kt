/*
 * Groups the in-progress view-model, domain and shared data-source modules into one list so they
 * can be loaded together.
 */
package mx.com.zaltavan.sel.inprogress.di

import mx.com.zaltavan.sel.di.selCommonDataSourceModule

val selModules =listOf(
    inProgressViewModelModule,
    InProgressDomainModule,
    selCommonDataSourceModule
)
