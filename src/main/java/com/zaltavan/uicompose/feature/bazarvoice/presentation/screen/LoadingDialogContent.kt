/*
 * Shows a circular progress dialog with a fixed upload message while loadingDialogFlag is true.
 * invoke is an extension on LazyItemScope, so it can only be called from inside a lazy list item.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.core.designSystems.components.loaders.CircleProgressDialog

internal class LoadingDialogContent(
    private val loadingDialogFlag: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CircleProgressDialog(
            message = "Subiendo contenido...",
            show = loadingDialogFlag.value
        )
    }
}
