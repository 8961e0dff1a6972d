/*
 * Room DAO for the combined_consent_result table, stored as ConsentStatus rows. It supports only
 * REPLACE inserts that emit the new row ID, and a delete that clears every row.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.ConsentStatus
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface CombinedConsentResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: ConsentStatus): Single<Long>

    @Query("DELETE FROM combined_consent_result")
    fun deleteAll(): Completable
}
