/*
 * Calls hide() exactly as hideSheetFromBottom does; nothing here is specific to the top.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.material3.SheetState

suspend fun hideSheetFromTop(sheetState: SheetState) {
    sheetState.hide()
}
