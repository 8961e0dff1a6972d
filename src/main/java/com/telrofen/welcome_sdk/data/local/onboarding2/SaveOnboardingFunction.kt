/*
 * Final step of saveOnboarding: it writes back a copy of the looked-up scan with flowClientId and
 * answers, which may be null and is stored as given, and with tenantAnalyticsEnabled set to true.
 * All other fields keep their values through the data-class copy.
 */
package com.telrofen.welcome_sdk.data.local.onboarding2

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import io.reactivex.CompletableSource

internal class SaveOnboardingFunction(
    private val database: DelayedOnboardingDatabase,
    private val flowClientId: String,
    private val answers: Map<String, Float>?
) : (SelfieScan2) -> CompletableSource {

    override fun invoke(t: SelfieScan2): CompletableSource {
        return database.getSelfieScanDao().update(
            t.copy(flowClientId = flowClientId, answers = answers, tenantAnalyticsEnabled = true)
        )
    }
}
