/*
 * Pairs a sync failure's optional cause with its count of unsuccessful syncs.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.annotation.Keep

@Keep
data class DelayedOnboardingSyncError(
    val throwable: Throwable?,
    val unsuccessfulSyncCount: Int
)
