/*
 * Room DAO for module_types. It inserts module types and looks up one by its table name.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleType
import io.reactivex.Maybe

@Dao
interface ModuleTypesDao {
    /**
     * This insert is not Rx-wrapped, so it runs on the calling thread. Room rejects that on the
     * main thread unless the builder allows it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg moduleTypes: ModuleType)

    @Query("SELECT * FROM module_types WHERE table_name = :name LIMIT 1")
    fun findByTableName(name: String): Maybe<String>
}
