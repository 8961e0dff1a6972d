/*
 * Koin module that provides one shared CreditSharedPreferences built from the Android application
 * context.
 */
package mx.com.zaltavan.sel.di

import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val selCommonDataSourceModule = module {
    single { CreditSharedPreferences(androidContext()) }
}
