/*
 * Room DAO for selfie_scan rows. It inserts, reads by ID, updates and clears them, and lists
 * synced rows that still have a stored image path.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface SelfieScanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(scan: SelfieScan2): Single<Long>

    @Query("DELETE FROM selfie_scan")
    fun deleteAll(): Completable

    @Query("SELECT * FROM selfie_scan WHERE id = :id")
    fun findById(id: Long): Maybe<SelfieScan2>

    @Update
    fun update(scan: SelfieScan2): Completable

    /**
     * Both conditions must hold, so this returns only synced rows whose image file is still
     * referenced locally. An empty list means there are none.
     */
    @Query("SELECT * FROM selfie_scan WHERE is_synced = 1 AND image_path IS NOT NULL")
    fun findSynced(): Single<List<SelfieScan2>>
}
