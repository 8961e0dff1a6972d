/*
 * Room DAO for selfie_scan_result rows. It supports a REPLACE insert that emits the new row ID,
 * and a delete that clears every row.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScanResultEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface SelfieScanResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: SelfieScanResultEntity): Single<Long>

    @Query("DELETE FROM selfie_scan_result")
    fun deleteAll(): Completable
}
