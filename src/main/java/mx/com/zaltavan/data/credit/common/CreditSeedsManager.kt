package mx.com.zaltavan.data.credit.common

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mx.com.zaltavan.data.digitalcard.DigitalCardSeedEntity

class CreditSeedsManager(
    private val dataStore: DataStore<Preferences>
) {

    private val gson = Gson()

    suspend fun saveSeed(entity: DigitalCardSeedEntity) {
        dataStore.edit { preferences ->
            val seeds = getSeeds()
            val list = seeds.toMutableList()
            // Duplicates are appended, not replaced, so getSeed returns the earliest saved match.
            list.add(entity)
            preferences[CREDIT_SEED_KEY] = gson.toJson(list)

        }
    }

    suspend fun getSeed(encryptedCardNumber: String, encryptedPhisicalCard: String): DigitalCardSeedEntity? {
        val seeds = getSeeds()
        // Both encrypted values must match exactly; returns null when no seed matches.
        return seeds.firstOrNull { it.encryptedCardNumber == encryptedCardNumber && it.encryptedPhisicalCard == encryptedPhisicalCard }
    }

    // Seeds are stored as a JSON array under a single key; a missing key means no seeds.
    private suspend fun getSeeds(): List<DigitalCardSeedEntity> {
        return dataStore.data.map { preferences ->
            val json = preferences[CREDIT_SEED_KEY] ?: "[]"
            gson.fromJson(json, Array<DigitalCardSeedEntity>::class.java).toList()
        }.first()
    }

    suspend fun deleteSeedsByPhisicalCard(encryptedPhisicalCard: String) {
        dataStore.edit { preferences ->
            val seeds = getSeeds()
            // This is an exact match, so only seeds whose physical card equals the argument are
            // removed. Seeds with a null physical card are kept.
            preferences[CREDIT_SEED_KEY] = gson.toJson(seeds.filter { it.encryptedPhisicalCard != encryptedPhisicalCard })
        }
    }

    companion object {
        /**
         * Every seed is stored under this one key.
         */
        val CREDIT_SEED_KEY = stringPreferencesKey("credit.seed:")
    }
}
