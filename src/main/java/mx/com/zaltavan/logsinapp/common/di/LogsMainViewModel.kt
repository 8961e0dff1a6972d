/*
 * Registers LogsViewModel in Koin; factory builds a new instance per request.
 */
package mx.com.zaltavan.logsinapp.common.di

import mx.com.zaltavan.logsinapp.mainModule.viewModel.LogsViewModel
import org.koin.dsl.module

val logsMainViewModel = module {
    factory { LogsViewModel() }
}
