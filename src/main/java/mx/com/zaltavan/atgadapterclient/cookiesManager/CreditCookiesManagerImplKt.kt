/*
 * Declares one Preferences DataStore named cookie_preferences; preferencesDataStore returns the
 * same instance for every Context in the process.
 */
@file:JvmName("CreditCookiesManagerImplKt")

package mx.com.zaltavan.atgadapterclient.cookiesManager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.cookieDataStore: DataStore<Preferences> by preferencesDataStore(name = "cookie_preferences")
