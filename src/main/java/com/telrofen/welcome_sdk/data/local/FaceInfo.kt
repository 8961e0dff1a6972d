package com.telrofen.welcome_sdk.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A face template stored on the device for face login, and the customer it belongs to. */
@Entity(tableName = "face_info_table")
data class FaceInfo(
    @PrimaryKey
    @ColumnInfo(name = "template_id")
    val templateId: String,
    @ColumnInfo(name = "customer_uuid")
    val customerUUID: String?
)
