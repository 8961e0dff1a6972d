package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.results.SignatureFormResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * Passes every onboarding callback on to the app's listener; subclasses add the SDK's own handling.
 */
internal open class OnboardingCallback(
    private val listener: IncodeWelcome.OnboardingListener,
    val detailedResult: Boolean,
) : IncodeWelcome.OnboardingListener {

    override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?) =
        listener.onOnboardingSessionCreated(token, interviewId, region)

    override fun onOnboardingSectionCompleted(flowTag: String) = listener.onOnboardingSectionCompleted(flowTag)

    override fun onIdProcessed(idProcessResult: IdProcessResult) = listener.onIdProcessed(idProcessResult)

    override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) =
        listener.onSelfieScanCompleted(selfieScanResult)

    override fun onFaceMatchCompleted(faceMatchResult: FaceMatchResult) = listener.onFaceMatchCompleted(faceMatchResult)

    override fun onSignatureCollected(signatureFormResult: SignatureFormResult) =
        listener.onSignatureCollected(signatureFormResult)

    override fun onDocumentValidationCompleted(documentType: DocumentType, result: DocumentValidationResult) =
        listener.onDocumentValidationCompleted(documentType, result)

    @Deprecated("Deprecated")
    @Suppress("DEPRECATION")
    override fun onEvent(event: Event, eventData: HashMap<String, Any>?) = listener.onEvent(event, eventData)

    override fun onEvent(result: InterviewEventResult) = listener.onEvent(result)

    override fun onSuccess() = listener.onSuccess()

    override fun onError(throwable: Throwable) = listener.onError(throwable)

    override fun onUserCancelled() = listener.onUserCancelled()
}
