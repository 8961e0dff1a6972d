/*
 * Room DAO for face_match rows. A row is inserted for its ID, read back by that ID, updated in
 * place, and the table can be cleared.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface FaceMatchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FaceMatchEntity): Single<Long>

    @Query("DELETE FROM face_match")
    fun deleteAll(): Completable

    /**
     * Completes empty, without an error, when the ID has no row.
     */
    @Query("SELECT * FROM face_match WHERE id = :id")
    fun findById(id: Long): Maybe<FaceMatchEntity>

    @Update
    fun update(entity: FaceMatchEntity): Completable
}
