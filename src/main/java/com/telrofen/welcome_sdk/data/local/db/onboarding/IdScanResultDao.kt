/*
 * Room DAO that stores DelayedOnboarding rows in id_scan_result with REPLACE semantics, emits each
 * new row ID, and can clear the table.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboarding
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface IdScanResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DelayedOnboarding): Single<Long>

    @Query("DELETE FROM id_scan_result")
    fun deleteAll(): Completable
}
