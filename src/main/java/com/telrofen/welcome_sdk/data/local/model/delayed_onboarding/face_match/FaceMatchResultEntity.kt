/*
 * Room table face_match_result holds stored face-match results, one row per result, with each
 * column named explicitly.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, so a row built without arguments holds zero, false and empty strings;
 * a localId of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "face_match_result")
class FaceMatchResultEntity constructor(
    @PrimaryKey(autoGenerate = true)
    val localId: Long = 0,
    @ColumnInfo(name = "face_match_id")
    val faceMatchId: Long = 0,
    @ColumnInfo(name = "face_match_confidence")
    val faceMatchConfidence: Double = 0.0,
    @ColumnInfo(name = "is_face_matched")
    val isFaceMatched: Boolean = false,
    @ColumnInfo(name = "is_existing_user")
    val isExistingUser: Boolean = false,
    @ColumnInfo(name = "existing_interview_id")
    val existingInterviewId: String = "",
    @ColumnInfo(name = "is_name_matched")
    val isNameMatched: Boolean = false,
    @ColumnInfo(name = "result_code")
    val resultCode: String = "",
    @ColumnInfo(name = "error")
    val errorMessage: String = ""
)
