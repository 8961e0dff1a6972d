package com.telrofen.welcome_sdk.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A face-login attempt kept on the device until its sync to the server. */
@Entity(tableName = "face_login_attempt")
data class FaceLoginAttempt(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "sync_status")
    val syncStatus: AttemptStatus = AttemptStatus.NEW
)
