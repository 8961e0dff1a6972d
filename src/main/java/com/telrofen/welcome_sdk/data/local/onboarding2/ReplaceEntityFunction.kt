/*
 * Marks a selfie scan by writing back a copy with tenantLocationEnabled set to true through the
 * selfie-scan DAO, reaching the database via the repository's internal field.
 */
package com.telrofen.welcome_sdk.data.local.onboarding2

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScan2
import io.reactivex.CompletableSource

internal class ReplaceEntityFunction(
    private val repository: OnboardingRepository
) : (SelfieScan2) -> CompletableSource {

    override fun invoke(t: SelfieScan2): CompletableSource {
        return repository.database.getSelfieScanDao().update(
            t.copy(tenantLocationEnabled = true)
        )
    }
}
