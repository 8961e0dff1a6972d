package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The combined consent step of a delayed onboarding: the consent shown and the user's answer per
 * consent key. Room assigns the id on insert when it is 0.
 */
@Entity(tableName = "combined_consent")
class CombinedConsent2(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val rowId: Long,
    @ColumnInfo(name = "language_consent_id")
    val languageConsentId: String?,
    @ColumnInfo(name = "consents")
    val consents: Map<String, Boolean>?,
    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean,
    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean
) {
    companion object {
        // Returns the consent answers (the DAO stores them as JSON).
        @JvmStatic
        fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? =
            (args[0] as CombinedConsent2).consents
    }
}
