/*
 * Shows a blocking progress dialog with the state's loading message inside a lazy list item.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.core.designSystems.components.loaders.CircleProgressDialog
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState

class MiniPdpLoaderItem(
    private val state: MiniPdpState
) {
    @Composable
    fun Content(item: LazyItemScope) = with(item) {
        // Visibility follows state.isLoaded, and taps outside cannot dismiss the dialog, so it
        // stays until that flag changes.
        CircleProgressDialog(
            message = state.loadingMessage,
            show = state.isLoaded,
            dismissOnClickOutside = false
        )
    }
}
