/*
 * Room DAO for face_login_attempt rows. Callers insert attempts, find them by sync status,
 * optionally narrowed to the IDs of the current sync session, and then update or delete each one.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.AttemptStatus
import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface FaceLoginAttemptDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(faceLoginAttempt: FaceLoginAttempt): Completable

    /**
     * Room expands the list into one bound parameter per status. An empty list gives an empty IN
     * set, so no rows come back.
     */
    @Query("SELECT * FROM face_login_attempt WHERE sync_status in (:statuses)")
    fun findBySyncStatus(statuses: List<AttemptStatus>): Single<List<FaceLoginAttempt>>

    @Query("SELECT * FROM face_login_attempt WHERE sync_status in (:statuses) AND id in (:idsFromCurrentSyncSession)")
    fun findBySyncStatusAndIds(statuses: List<AttemptStatus>, idsFromCurrentSyncSession: List<Long>): Single<List<FaceLoginAttempt>>

    /**
     * Matches the row by primary key. If no row matches, nothing changes and the Completable still
     * completes.
     */
    @Update
    fun update(faceLoginAttempt: FaceLoginAttempt): Completable

    @Delete
    fun delete(faceLoginAttempt: FaceLoginAttempt): Completable
}
