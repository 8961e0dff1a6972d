/*
 * Shows the mini product sheet for the selected product and closes the bottom sheet when that
 * content finishes or fails. Either path launches the sheet's hide in the given scope, then tells
 * the view model to drop the modal once hiding ends with the sheet gone. A finish with true also
 * raises the added-to-bag alert.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BVDetailedScreenUIContent(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: BVDetailedViewModel,
    private val selectedProductId: State<String?>,
    private val showAlertAddedToBag: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Throws if no product is selected, so this must run only while selectedProductId holds a
        // value.
        MiniPdpScreen(
            productId = selectedProductId.value!!,
            onFinish = { collapseSheet(it) },
            onError = { dismissSheet() }
        )
    }

    private fun collapseSheet(showAlert: Boolean) {
        scope.launch { sheetState.hide() }
            .invokeOnCompletion {
                // If the hide job was cancelled and the sheet is still showing, the modal state is
                // kept.
                if (!sheetState.isVisible) {
                    viewModel.hideMiniPdpModal()
                }
            }
        // Set at once, without waiting for the hide to finish.
        if (showAlert) showAlertAddedToBag.value = true
    }

    private fun dismissSheet() {
        scope.launch { sheetState.hide() }
            .invokeOnCompletion {
                if (!sheetState.isVisible) {
                    viewModel.hideMiniPdpModal()
                }
            }
    }
}
