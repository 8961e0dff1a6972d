package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored onboarding section: the tag it reports when done. Room assigns the id on insert when
 * it is 0.
 */
@Entity(tableName = "flow_config")
class FlowConfig2(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "flow_tag")
    var flowTag: String?
)
