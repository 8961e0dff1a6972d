/*
 * Reducer function that turns any capture UI state into a document-type change state, built from
 * that state and the chosen type.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal class ChangeDocumentTypeAction(private val documentType: DocumentType) : (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState) = CaptureUiState.ChangeDocumentType(state, documentType)

}
