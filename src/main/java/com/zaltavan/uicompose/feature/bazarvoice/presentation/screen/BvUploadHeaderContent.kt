/*
 * Draws the upload screen's top header as a full-width column in the primary color and writes its
 * own measured height into a shared MutableState so the surrounding screen can lay out around it.
 * The header's back action passes the unsaved-data flag, the exit-dialog flag, the view model, the
 * finish callback and the overlay message to handleBackNavigation, which makes every decision
 * about leaving the screen. The class keeps only references to state owned by its caller, and
 * invoking the instance renders the header.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.core.designSystems.components.BasicHeader
import com.core.designSystems.components.Message
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.UploadContentViewModel

internal class BvUploadHeaderContent(
    private val density: Density,
    private val topBarHeight: MutableState<Dp>,
    private val viewModel: UploadContentViewModel,
    private val onFinish: () -> Unit,
    private val hasUnsavedData: State<Boolean>,
    private val showExitConfirmDialog: MutableState<Boolean>,
    private val overlayMessage: MutableState<Message?>
) {

    @Composable
    operator fun invoke() {
        // Top padding is applied before onGloballyPositioned in the modifier chain, so the
        // reported height includes those 32 dp-scale pixels. The density converts the pixel height
        // to Dp before it is stored.
        Column(
            modifier             = Modifier.fillMaxWidth().background(Colors.primary500)
                .padding(top = Dimens.defaultHeight32)
                .onGloballyPositioned { coordinates ->
                    // Keeps the measured header height available to the rest of the screen
                    topBarHeight.value = with(density) { coordinates.size.height.toDp() }
                },
            verticalArrangement   = Arrangement.Top,
            horizontalAlignment   = Alignment.Start
        ) {
            BasicHeader(
                stringResource(R.string.bv_upload_your_content_description)
            ) {
                handleBackNavigation(
                    hasUnsavedData,
                    showExitConfirmDialog,
                    viewModel,
                    onFinish,
                    overlayMessage
                )
            }
        }
    }
}
