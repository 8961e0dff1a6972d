/*
 * Room DAO for process_id_result rows. It supports a delete that clears the table, and a REPLACE
 * insert that emits the row ID of the stored result.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity.ProcessIdResultEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ProcessIdResultDao {
    @Query("DELETE FROM process_id_result")
    fun deleteAll(): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: ProcessIdResultEntity): Single<Long>
}
