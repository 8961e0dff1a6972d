/*
 * Registers one shared UserManager, built on the DataStore of Preferences that Koin resolves with
 * get().
 */
package mx.com.zaltavan.data.common.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.data.common.userManager.UserManagerImpl
import org.koin.dsl.module

val commonModule = module {
    single<UserManager> { UserManagerImpl(get<DataStore<Preferences>>()) }
}
