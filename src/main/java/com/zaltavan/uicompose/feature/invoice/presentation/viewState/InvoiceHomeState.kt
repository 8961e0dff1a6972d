/*
 * Immutable home state holding only the bottom-sheet flag, false until an event sets it.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.viewState

data class InvoiceHomeState(
    val bottomSheetState: Boolean = false
)
