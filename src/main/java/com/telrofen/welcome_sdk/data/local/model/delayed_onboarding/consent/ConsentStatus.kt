package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The server's answer to a submitted combined consent: its result code and error, if any. Room
 * assigns the id on insert when it is 0.
 */
@Entity(tableName = "combined_consent_result")
class ConsentStatus(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val rowId: Long = 0,
    @ColumnInfo(name = "status")
    val status: String?,
    @ColumnInfo(name = "error")
    val error: String?
) {
    companion object {
        // Returns the row id (the DAO binds it first).
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? =
            (args[0] as ConsentStatus).rowId
    }
}
