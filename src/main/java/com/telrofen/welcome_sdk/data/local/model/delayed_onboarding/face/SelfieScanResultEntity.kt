package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A selfie scan outcome kept for the delayed onboarding sync. Room assigns id on insert when it is 0.
 */
@Entity(tableName = "selfie_scan_result")
class SelfieScanResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long = 0,
    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean = false,
    @ColumnInfo(name = "image_path")
    val imagePath: String? = null,
    @ColumnInfo(name = "result_json")
    val resultJson: String? = null
)
