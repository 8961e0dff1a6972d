package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.local.Country
import com.telrofen.welcome_sdk.data.remote.beans.AcceptedDocument
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

internal fun generateInfoModel(
    type: DocumentType,
    hidePhotoHint: Boolean
): InfoModel {
    // Every type other than front or back ID gets the passport title, not just PASSPORT.
    val titleRes = when (type) {
        DocumentType.FRONT_ID -> R.string.onboard_sdk_id_capture_fill_the_frame_id
        DocumentType.BACK_ID -> R.string.onboard_sdk_id_capture_fill_the_frame_back_id
        else -> R.string.onboard_sdk_id_capture_fill_the_frame_passport
    }

    val hintRes =
        if (hidePhotoHint) null else R.string.onboard_sdk_id_capture_hint_photo_will_be_taken

    return InfoModel(
        type = InfoModel.InfoModelType.ID_CAPTURE,
        header = titleRes,
        message = hintRes
    )
}

internal fun generateAcceptedDocumentsUiState(
    id: IdCaptureUploadError.UnacceptableId,
    country: Country?
): AcceptedDocumentsUiState {
    // With no country, both the URL and the label stay null.
    val countryConfigurationUrl = country?.endpoint()
    val countryLabel = country?.label()
    // Drops the pendingCollector and encodedChars entries; a null list becomes an empty list,
    // never null.
    val acceptedDocuments = id.acceptedDocuments?.filterNot { doc ->
        doc == AcceptedDocument.pendingCollector ||
                doc == AcceptedDocument.encodedChars
    } ?: emptyList()

    return AcceptedDocumentsUiState(
        countryConfigurationUrl = countryConfigurationUrl,
        countryLabel = countryLabel,
        acceptedDocuments = acceptedDocuments
    )
}
