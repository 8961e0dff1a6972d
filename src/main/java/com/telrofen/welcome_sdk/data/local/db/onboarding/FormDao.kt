/*
 * Room data access for the process_id table, exposed as RxJava streams: look up one row by _id,
 * insert or replace, update, and clear the table.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity.ProcessIdEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface FormDao {

    /**
     * The Maybe completes without a value when no row has this _id.
     */
    @Query("SELECT * FROM process_id WHERE _id = :id")
    fun getById(id: Long): Maybe<ProcessIdEntity>

    /**
     * On a key conflict, REPLACE drops the existing row before inserting; the Single emits the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(processIdEntity: ProcessIdEntity): Single<Long>

    @Update
    fun update(processIdEntity: ProcessIdEntity): Completable

    @Query("DELETE FROM process_id")
    fun deleteAll(): Completable
}
