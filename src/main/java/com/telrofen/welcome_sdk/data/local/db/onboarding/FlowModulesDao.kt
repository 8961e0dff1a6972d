/*
 * Room DAO for flow_modules rows, which link a flow config ID and a module type name to the
 * module's own row ID.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
interface FlowModulesDao {
    /**
     * This insert has no conflict strategy, so Room's default ABORT applies. A duplicate key makes
     * the Completable fail instead of replacing the row.
     */
    @Insert
    fun insert(module: FlowModule): Completable

    @Query("DELETE FROM flow_modules")
    fun deleteAll(): Completable

    @Transaction
    @Query("SELECT * FROM flow_modules WHERE flow_config_id = :flowConfigId")
    fun findByFlowConfigId(flowConfigId: Long): Maybe<List<FlowModule>>

    /**
     * Completes empty when the config has no module of that type, for example before that module's
     * row has been created.
     */
    @Query("SELECT module_id FROM flow_modules WHERE flow_config_id = :flowConfigId AND module_type_name = :moduleTableName")
    fun findModuleId(flowConfigId: Long, moduleTableName: String): Maybe<Long>
}
