/*
 * Suspends until hide() on the given SheetState returns; the file opt-in covers experimental
 * SheetState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.material3.SheetState

suspend fun hideSheetFromBottom(sheetState: SheetState) {
    sheetState.hide()
}
