/*
 * Sealed set of singleton screen states; the five in-progress fetch, link, sign and upload states
 * also implement LastAPICallState, so NoInternetConnection can carry whichever call was running.
 */
package com.telrofen.welcome_sdk.ui.aes

sealed class AESScreenState {

    object EmptyState: AESScreenState()

    object FetchingSignedDocuments: AESScreenState(), LastAPICallState

    object FetchingSignedDocumentsFailed: AESScreenState()

    object FetchingUnsignedDocuments: AESScreenState(), LastAPICallState

    object FetchingUnsignedDocumentsFailed: AESScreenState()

    object GeneratingUploadLink: AESScreenState(), LastAPICallState

    object GeneratingUploadLinkFailed: AESScreenState()

    object GeneratingUploadLinkSuccess: AESScreenState()

    object SignedDocumentsFetched: AESScreenState()

    object SigningDocument: AESScreenState(), LastAPICallState

    object SigningFailed: AESScreenState()

    object SigningSuccess: AESScreenState()

    object UnsignedDocumentsFetched: AESScreenState()

    /**
     * Unlike UploadingDocument, this state does not implement LastAPICallState.
     */
    object UploadDocument: AESScreenState()

    object UploadingDocument: AESScreenState(), LastAPICallState

    object UploadingFailed: AESScreenState()

    object UploadingSuccess: AESScreenState()

    /**
     * The constructor accepts only LastAPICallState, so it can wrap an in-progress state but never
     * a failed or success state.
     */
    class NoInternetConnection(private val lastAPICallState: LastAPICallState) : AESScreenState() {
        /**
         * Read-only view of the private constructor value.
         */
        val lastAPICall: LastAPICallState
            get() = lastAPICallState
    }
}
