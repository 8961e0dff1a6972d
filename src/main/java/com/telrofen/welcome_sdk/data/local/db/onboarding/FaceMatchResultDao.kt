/*
 * Room DAO for face_match_result rows. It supports only a REPLACE insert that emits the new row
 * ID, and a delete that clears the table.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface FaceMatchResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: FaceMatchResultEntity): Single<Long>

    @Query("DELETE FROM face_match_result")
    fun deleteAll(): Completable
}
