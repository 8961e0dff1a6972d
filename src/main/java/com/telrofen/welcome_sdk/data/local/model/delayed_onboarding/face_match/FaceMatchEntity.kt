package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrofen.welcome_sdk.modules.FaceMatch

/**
 * A face match step of a delayed onboarding. Room assigns the id on insert when it is 0.
 */
@Entity(tableName = "face_match")
class FaceMatchEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val rowId: Long = 0,
    @ColumnInfo(name = "match_type")
    val matchType: FaceMatch.MatchType? = null,
    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean = false,
    @ColumnInfo(name = "is_success")
    val isSuccess: Boolean = false
)
