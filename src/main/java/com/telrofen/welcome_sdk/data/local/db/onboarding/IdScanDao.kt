/*
 * Room DAO for the id_scan table, stored as DelayedOnboardingRecord rows. It inserts, reads by ID,
 * updates and clears them, and lists synced rows that still hold image paths.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface IdScanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: DelayedOnboardingRecord): Single<Long>

    @Query("DELETE FROM id_scan")
    fun deleteAll(): Completable

    @Query("SELECT * FROM id_scan WHERE id = :id")
    fun findById(id: Long): Maybe<DelayedOnboardingRecord>

    /**
     * A synced row is returned when either the front or the back image path is set. It is skipped
     * only when both are null.
     */
    @Query("SELECT * FROM id_scan WHERE is_synced = 1 AND (front_id_image_path IS NOT NULL OR back_id_image_path IS NOT NULL)")
    fun findSynced(): Single<List<DelayedOnboardingRecord>>

    @Update
    fun update(record: DelayedOnboardingRecord): Completable
}
