/*
 * Defines the closed set of states for a QES screen: idle, in-progress, success and failure states
 * for fetching documents, signing, generating an upload link and uploading, plus a no-connection
 * state.
 */
package com.telrofen.welcome_sdk.ui.qes

sealed class QESScreenState {

    object EmptyState : QESScreenState()

    object UnsignedDocumentsFetched : QESScreenState()

    object SigningSuccess :QESScreenState()

    object SigningFailed : QESScreenState()

    object SignedDocumentsFetched : QESScreenState()

    object UploadDocument : QESScreenState()

    /**
     * The in-progress states in this file also implement LastAPICallState, which lets them be
     * stored in NoInternetConnection.
     */
    object UploadingDocument : QESScreenState(), LastAPICallState

    object UploadingSuccess : QESScreenState()

    object UploadingFailed : QESScreenState()

    object GeneratingUploadLink : QESScreenState(), LastAPICallState

    object GeneratingUploadLinkSuccess : QESScreenState()

    object GeneratingUploadLinkFailed : QESScreenState()

    object SigningDocument : QESScreenState(), LastAPICallState

    object FetchingUnsignedDocuments : QESScreenState(), LastAPICallState

    object FetchingUnsignedDocumentsFailed : QESScreenState()

    object FetchingSignedDocumentsFailed : QESScreenState()

    object FetchingSignedDocuments : QESScreenState(), LastAPICallState

    /**
     * A class rather than an object, so that each instance can carry its own in-progress call
     * state.
     */
    class NoInternetConnection(val lastAPICall: LastAPICallState): QESScreenState()
}
