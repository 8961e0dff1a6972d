package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingSyncError

/**
 * Follows the upload of onboardings stored for later.
 */
interface SyncDelayedOnboardingListener {
    fun onError(error: DelayedOnboardingSyncError)
}
