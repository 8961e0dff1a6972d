/*
 * Finds the ID-scan flow module id for an onboarding id, as the middle step of setIdType's lookup
 * chain.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingConstants
import io.reactivex.MaybeSource

/**
 * The module name is fixed to ID_SCAN, so modules of other types are never returned.
 */
internal class IdLookupFunction(private val database: DelayedOnboardingDatabase) : (Long) -> MaybeSource<out Long> {
    private fun lookupId(onboardingId: Long): MaybeSource<out Long> {
        return database.getFlowModulesDao().findModuleId(onboardingId, OnboardingConstants.ID_SCAN.moduleName)
    }

    override fun invoke(onboardingId: Long): MaybeSource<out Long> {
        return lookupId(onboardingId)
    }
}
