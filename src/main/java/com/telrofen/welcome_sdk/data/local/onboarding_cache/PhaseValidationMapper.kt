/*
 * Turns the scan record found by updateValidation into a DAO update. Which result field is
 * written, and whether capture counts as finished, depends on the validation phase.
 */
package com.telrofen.welcome_sdk.data.local.onboarding_cache

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity2.DelayedOnboardingRecord
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.CompletableSource

internal class PhaseValidationMapper(
    private val validationPhase: ValidationPhase,
    private val repository: DelayedOnboardingRepository,
    private val result: String?,
    private val idType: String,
    private val captureDocumentSkipped: Boolean
) : (DelayedOnboardingRecord) -> CompletableSource {
    override fun invoke(record: DelayedOnboardingRecord): CompletableSource {
        return buildRequest(record)
    }

    private fun buildRequest(record: DelayedOnboardingRecord): CompletableSource {
        val phase = validationPhase
        // SCAN_PASSPORT counts as both front and back. A passport result goes to frontResult,
        // keeps the old backResult, and marks capture completed.
        val isFront = phase == ValidationPhase.SCAN_ID_FRONT || phase == ValidationPhase.SCAN_PASSPORT
        // SCAN_ID_FRONT writes frontResult and leaves captureCompleted false. SCAN_ID_BACK writes
        // backResult and sets it true. Any other phase also writes backResult but leaves
        // captureCompleted false.
        val isBack = phase == ValidationPhase.SCAN_PASSPORT || phase == ValidationPhase.SCAN_ID_BACK
        return repository.database.getIdScanDao().update(
            record.copy(
                frontResult = if (isFront) result else record.frontResult,
                backResult = if (isFront) record.backResult else result,
                idType = idType,
                captureDocumentSkipped = captureDocumentSkipped,
                captureCompleted = isBack
            )
        )
    }
}
