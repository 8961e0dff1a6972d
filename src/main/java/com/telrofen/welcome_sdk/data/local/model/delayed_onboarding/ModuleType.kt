package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A module kind that delayed onboarding stores, named by the table that holds its rows. */
@Entity(tableName = "module_types")
class ModuleType(
    @PrimaryKey
    @ColumnInfo(name = "table_name")
    val tableName: String
)
