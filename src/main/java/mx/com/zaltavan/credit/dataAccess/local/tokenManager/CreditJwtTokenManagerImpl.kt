/*
 * Stores the access and session-id JWTs as string entries in one Preferences DataStore. Saves
 * write through edit, getters map the data flow to one key and take its first value, and clearing
 * removes both keys in one edit. A getter returns null before its saver runs or after clearing.
 */
package mx.com.zaltavan.credit.dataAccess.local.tokenManager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CreditJwtTokenManagerImpl(
    private val dataStore: DataStore<Preferences>
): CreditJwtTokenManager {

    companion object {
        /**
         * The key names are fixed, so saving again overwrites the previous token.
         */
        val ACCESS_JWT_KEY = stringPreferencesKey("access_jwt")
        val SESSION_ID_JWT_KEY = stringPreferencesKey("session_id_jwt")
    }

    override suspend fun saveAccessJwt(token: String) {
        dataStore.edit { preferences ->
            preferences[ACCESS_JWT_KEY] = token
        }
    }

    override suspend fun saveSessionIdJwt(token: String) {
        dataStore.edit { preferences ->
            preferences[SESSION_ID_JWT_KEY] = token
        }
    }

    override suspend fun getAccessJwt(): String? {
        // first() takes the current snapshot and stops collecting, so this returns once and does
        // not follow later updates.
        return dataStore.data
            .map { preferences -> preferences[ACCESS_JWT_KEY] }
            .first()
    }

    override suspend fun getSessionIdJwt(): String? {
        return dataStore.data
            .map { preferences -> preferences[SESSION_ID_JWT_KEY] }
            .first()
    }

    override suspend fun clearAllTokens() {
        // Both the session token and the access token are removed.
        dataStore.edit { preferences ->
            preferences.remove(SESSION_ID_JWT_KEY)
            preferences.remove(ACCESS_JWT_KEY)
        }
    }
}
