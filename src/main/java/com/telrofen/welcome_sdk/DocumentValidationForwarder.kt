/*
 * Relays a document-validation outcome to an onboarding listener. accept hands the document type
 * and result to a private helper, which passes both unchanged to onDocumentValidationCompleted.
 * Two counters in the companion are advanced modulo 128 around that call.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.BiConsumer
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

internal class DocumentValidationForwarder(
    private val onboardingListener: IncodeWelcome.OnboardingListener
) : BiConsumer<DocumentType, DocumentValidationResult> {

    override fun accept(t: DocumentType, u: DocumentValidationResult) {
        flowPhase = (flowState + 57) % 128
        forwardDocumentValidation(t, u)
        flowPhase = (flowState + 15) % 128
    }

    private fun forwardDocumentValidation(
        documentType: DocumentType,
        result: DocumentValidationResult
    ) {
        val step = flowState + 65
        flowPhase = step % 128
        onboardingListener.onDocumentValidationCompleted(documentType, result)
        if (step % 2 == 0) throw NullPointerException()
        flowState = (flowPhase + 109) % 128
    }

    companion object {
        /**
         * These counters live in the companion, so every instance shares them; each write is a sum
         * of non-negative values taken modulo 128, so both stay within 0..127.
         */
        private var flowState = 0
        private var flowPhase = 1
    }
}
