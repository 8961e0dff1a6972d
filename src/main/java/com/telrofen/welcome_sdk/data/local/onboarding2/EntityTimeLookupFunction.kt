/*
 * Wraps a flow-modules lookup as a function from a Long to a MaybeSource of Long, querying with
 * the given id together with OnboardingConstants' module name.
 */
package com.telrofen.welcome_sdk.data.local.onboarding2

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingConstants
import io.reactivex.MaybeSource

internal class EntityTimeLookupFunction(
    private val database: DelayedOnboardingDatabase
) : (Long) -> MaybeSource<out Long> {

    override fun invoke(it: Long): MaybeSource<out Long> {
        return database.getFlowModulesDao().findId(it, OnboardingConstants.moduleName())
    }
}
