/*
 * Closed set of upload failures for an ID capture. Each is a Throwable, so it can travel along
 * error paths. Only UnacceptableId carries data: a country code and an accepted-documents list,
 * either of which may be null.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.data.remote.beans.AcceptedDocument

sealed class IdCaptureUploadError : Throwable() {
    class NoDocumentDetected : IdCaptureUploadError()

    class Blur : IdCaptureUploadError()

    class Glare : IdCaptureUploadError()

    class Readability : IdCaptureUploadError()

    class Shadow : IdCaptureUploadError()

    class WrongSide : IdCaptureUploadError()

    class UnacceptableId(
        val countryCode: String?,
        val acceptedDocuments: List<AcceptedDocument>?,
    ) : IdCaptureUploadError()

    /**
     * Like WrongSide, this case falls to the else branch of scanStatus and reports -1.
     */
    class RetryCountLimit(cause: Throwable) : IdCaptureUploadError()

    /**
     * Numeric scan status for this error, or -1 when the error has none.
     */
    fun scanStatus(): Int = when (this) {
        is NoDocumentDetected -> 1
        is Blur -> 4
        is Glare -> 3
        is Readability -> 8
        is Shadow -> 5
        is UnacceptableId -> 11
        else -> -1
    }
}
