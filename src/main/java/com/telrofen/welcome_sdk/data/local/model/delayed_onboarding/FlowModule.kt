package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One module of a stored flow: which module row (moduleId in the table of moduleTypeName) runs at
 * which position. Room assigns id on insert when it is 0.
 */
@Entity(tableName = "flow_modules")
class FlowModule(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "flow_config_id")
    val flowConfigId: Long,
    @ColumnInfo(name = "module_type_name")
    val moduleTypeName: String,
    @ColumnInfo(name = "module_id")
    val moduleId: Long,
    @ColumnInfo(name = "module_index")
    val moduleIndex: Int
) {
    companion object {
        // Returns the module's position in its flow (the DAO binds it; flows are ordered by it).
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? =
            (args[0] as FlowModule).moduleIndex
    }
}
