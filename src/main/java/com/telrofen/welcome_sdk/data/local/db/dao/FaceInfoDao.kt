/*
 * Room DAO for face_info_table, whose rows link face data to a customer UUID and a template ID. It
 * offers REPLACE inserts, lookups and deletes, and each call returns a deferred Rx source that
 * runs on subscribe.
 */
package com.telrofen.welcome_sdk.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.FaceInfo
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface FaceInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(faceInfo: FaceInfo): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(faceInfo: List<FaceInfo>): Completable

    @Query("SELECT * FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun findByCustomerUuid(customerUUID: String): Maybe<List<FaceInfo>>

    @Query("SELECT * FROM face_info_table")
    fun findAll(): Maybe<List<FaceInfo>>

    /**
     * Completes empty when no row has the template ID. If several rows match, the first row SQLite
     * returns supplies the UUID.
     */
    @Query("SELECT customer_uuid FROM face_info_table WHERE template_id = :templateId")
    fun findCustomerUuidByTemplateId(templateId: String): Maybe<String>

    /**
     * clearAll and deleteAll run the same statement, so either one empties the table.
     */
    @Query("DELETE FROM face_info_table")
    fun clearAll(): Completable

    @Query("DELETE FROM face_info_table")
    fun deleteAll(): Completable

    @Query("DELETE FROM face_info_table WHERE customer_uuid = :customerUUID")
    fun deleteByCustomerUuid(customerUUID: String): Completable
}
