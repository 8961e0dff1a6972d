/*
 * Applies each emitted AES UI state to the activity: the screen state, the document count for the
 * list adapter, and the enabled flags of both continue buttons.
 */
package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val activity: AESActivity
) : FlowCollector<AESUiState> {

    override suspend fun emit(uiState: AESUiState) {
        updateUi(uiState)
    }

    private fun updateUi(uiState: AESUiState) {
        activity.updateViewState(uiState.aesScreenState)
        activity.rvAdapter.updatedNumberOfDocs(uiState.pdfDocuments.size)
        activity.binding.continueButton.isEnabled = uiState.isContinueButtonEnabled
        // The upload section has its own continue button, driven by a separate flag.
        activity.binding.uploadSection.continueButton.isEnabled =
            uiState.isAesUploadContinueBtnEnabled
    }

}
