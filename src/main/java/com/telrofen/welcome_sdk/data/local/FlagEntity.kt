package com.telrofen.welcome_sdk.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored feature flag: its name and whether it is on. */
@Entity(tableName = "feature_config")
data class FlagEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val key: String,
    val value: Boolean
)
