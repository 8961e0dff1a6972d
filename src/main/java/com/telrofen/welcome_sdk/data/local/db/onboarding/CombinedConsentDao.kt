/*
 * Room DAO for combined_consent rows. A row is inserted to get its ID, later read back by that ID
 * and updated, and the whole table can be cleared.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.CombinedConsent2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface CombinedConsentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(consent: CombinedConsent2): Single<Long>

    @Query("DELETE FROM combined_consent")
    fun deleteAll(): Completable

    /**
     * Completes without a value when no row has this ID, so callers must handle the empty case.
     */
    @Query("SELECT * FROM combined_consent WHERE id = :id")
    fun findById(id: Long): Maybe<CombinedConsent2>

    @Update
    fun update(consent: CombinedConsent2): Completable
}
