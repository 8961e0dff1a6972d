/*
 * Defines the single event InvoiceHomeViewModel.onEvent handles, carrying the bottom-sheet flag.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.viewEvents

sealed class InvoiceHomeEvents() {
    data class ChangeBottomSheetState(val bottomSheetState: Boolean) : InvoiceHomeEvents()
}
