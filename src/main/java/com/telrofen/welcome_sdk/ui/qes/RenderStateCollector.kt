/*
 * Pushes each emitted QESUiState to the activity's views: screen state, the document count for the
 * list, and the enabled flags of both continue buttons.
 */
package com.telrofen.welcome_sdk.ui.qes

import kotlinx.coroutines.flow.FlowCollector

internal class RenderStateCollector(private val activity: QESActivity) :
    FlowCollector<QESUiState> {
    override suspend fun emit(value: QESUiState) {
        render(value)
    }

    private fun render(state: QESUiState) {
        activity.updateViewState(state.qesScreenState)

        // Only the list size reaches the adapter, not the documents themselves.
        activity.rvAdapter.updateNumberOfDocs(state.pdfDocuments.size)
        activity.binding.continueButton.isEnabled = state.isContinueButtonEnabled

        activity.binding.qesUpload.continueButton.isEnabled = state.isQesUploadContinueBtnEnabled
    }
}
