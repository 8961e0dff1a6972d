/*
 * Collects the router and view-model Koin modules into one list.
 */
package mx.com.zaltavan.logsinapp.common.di

val logsModules = listOf(
    logsRouterModule,
    logsMainViewModel
)
