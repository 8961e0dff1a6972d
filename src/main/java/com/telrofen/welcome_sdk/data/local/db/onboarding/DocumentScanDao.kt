/*
 * Room DAO for document_scan rows. It inserts a row, reads it by ID, updates it, and lists synced
 * rows that still have a stored document path.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScan2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface DocumentScanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(scan: DocumentScan2): Single<Long>

    @Query("SELECT * FROM document_scan WHERE id = :id")
    fun findById(id: Long): Maybe<DocumentScan2>

    /**
     * Both conditions must hold: a synced row with a null document_path is skipped. This lists
     * rows whose file is already uploaded but still referenced locally.
     */
    @Query("SELECT * FROM document_scan WHERE is_synced = 1 AND document_path IS NOT NULL")
    fun findSynced(): Single<List<DocumentScan2>>

    @Update
    fun update(scan: DocumentScan2): Completable
}
