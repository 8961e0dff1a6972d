/*
 * Room DAO for the feature_config table, which holds flag rows that are inserted one at a time,
 * read all at once or cleared.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.FlagEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface FeatureConfigDao {

    /**
     * Emits the SQLite row ID of the inserted row. A flag whose key already exists replaces the
     * old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(flag: FlagEntity): Single<Long>

    @Query("DELETE FROM feature_config")
    fun deleteAll(): Completable

    @Query("SELECT * FROM feature_config")
    fun findAll(): Single<List<FlagEntity>>

}
