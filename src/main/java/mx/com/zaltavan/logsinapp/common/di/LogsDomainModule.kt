/*
 * Registers LogsRouter in Koin as one lazily created, shared instance.
 */
package mx.com.zaltavan.logsinapp.common.di

import mx.com.zaltavan.logsinapp.common.model.LogsRouter
import org.koin.dsl.module

val logsRouterModule = module { single { LogsRouter() } }
