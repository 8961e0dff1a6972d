/*
 * Persists a single User as a JSON string under one preferences key in a DataStore, and reads,
 * writes or clears it through suspend calls. Every failure is logged with Timber and swallowed, so
 * saveUser and removeUser return normally and getUser returns null.
 */
package mx.com.zaltavan.data.common.userManager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mx.com.zaltavan.data.common.entities.User
import mx.com.zaltavan.data.common.entities.toJson
import mx.com.zaltavan.data.common.entities.toUser
import timber.log.Timber

class UserManagerImpl(private val dataStore: DataStore<Preferences>) : UserManager {
    override suspend fun saveUser(user: User) {
        try {
            this.dataStore.edit { preferences ->
                preferences[USER_KEY] = user.toJson()
            }
        } catch (ex: Exception) {
            Timber.tag("UserManager").e("Error al guardar el usuario")
        }
    }

    override suspend fun getUser(): User? {
        var userJson: String? = null
        try {
            // Reads only the current snapshot with first() instead of observing changes; a missing
            // key yields null here, and that null is still passed on to toUser.
            userJson = this.dataStore.data.map { preferences ->
                preferences[USER_KEY]
            }.first()

        } catch (ex: Exception) {
            Timber.tag("UserManager").e("Error al obtener el usuario")
            return null
        }

        // Parsing is guarded separately, so a stored string that cannot be converted also ends in
        // null instead of throwing.
        try {
            return userJson.toUser()
        } catch (ex: Exception) {
            Timber.tag("UserManager").e("Error al obtener el usuario")
            return null
        }
    }

    override suspend fun removeUser() {
        try {
            this.dataStore.edit { preferences ->
                preferences.remove(USER_KEY)
            }
        } catch (ex: Exception) {
            Timber.tag("UserManager").e("Error al eliminar el usuario")
        }
    }

    companion object {
        val USER_KEY = stringPreferencesKey("user")
    }
}
