/*
 * Room DAO for flow_config rows. It inserts a config for its ID, clears the table, and loads a
 * config together with its related rows as a FlowWithConfig.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfig2
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.decode.FlowWithConfig
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface FlowConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: FlowConfig2): Single<Long>

    @Query("DELETE FROM flow_config")
    fun deleteAll(): Completable

    @Transaction
    @Query("SELECT * FROM flow_config WHERE id = :flowConfigId")
    fun findWithModulesById(flowConfigId: Long): Maybe<FlowWithConfig>
}
