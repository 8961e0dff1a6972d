/*
 * Room DAO that stores DocumentScanResultEntity rows with REPLACE semantics and emits the row ID
 * of each insert.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document.DocumentScanResultEntity
import io.reactivex.Single

@Dao
interface DocumentScanResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: DocumentScanResultEntity): Single<Long>
}
