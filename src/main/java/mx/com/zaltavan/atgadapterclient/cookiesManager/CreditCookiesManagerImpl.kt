/*
 * Keeps cookies in a Preferences DataStore, one entry per cookie name, and keeps only cookies
 * whose domain matches the service host or its parent domain. getAllCookiesAsString reads the
 * stored entries back as one "name=value" string. clearAllCookies removes every entry. Each method
 * logs any exception instead of throwing it, and the read returns an empty string when it fails.
 */
package mx.com.zaltavan.atgadapterclient.cookiesManager

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.net.HttpCookie
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CreditCookiesManagerImpl(private val context: Context) : CreditCookiesManager {

    override suspend fun saveCookie(
        cookie: HttpCookie
    ) {
        try {
            // Removing the scheme and taking the part before the first slash leaves the host, here
            // "shop.retailer.example".
            val baseUrl = "https://shop.retailer.example/appclienteservices/store/".replace("https://", "").split("/")[0]
            // HttpCookie.getDomain returns null when no domain was set, so contains then throws
            // and the catch below logs it.
            val domain = cookie.domain
            // Only cookies from the service host or its parent domain are kept
            if (domain.contains(baseUrl) || domain.contains(".retailer.example")) {
                // Only name and value are written, so a cookie with the same name overwrites the
                // earlier value.
                context.cookieDataStore.edit { preferences ->
                    preferences[stringPreferencesKey(cookie.name)] = cookie.value
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error al guardar la cookie", e)
        }
    }

    override suspend fun getAllCookiesAsString(): String {
        return try {
            val cookies = context.cookieDataStore.data.map { preferences ->
                preferences.asMap()
                    .mapKeys { it.key.name }
                    .mapValues { it.value as String }
            }.first()
            // For example, two entries give "a=1;b=2" with no space after the semicolon, and an
            // empty store gives "".
            cookies.entries.joinToString(";") { "${it.key}=${it.value}" }
        } catch (e: Exception) {
            Log.e(TAG, "Error al obtener las cookies", e)
            ""
        }
    }

    override suspend fun clearAllCookies() {
        try {
            context.cookieDataStore.edit { preferences ->
                preferences.clear()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error al limpiar las cookies", e)
        }
    }

    private companion object {
        const val TAG = "CreditCookiesManager"
    }

}
