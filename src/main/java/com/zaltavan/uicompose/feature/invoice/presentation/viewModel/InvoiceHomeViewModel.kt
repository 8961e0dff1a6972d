/*
 * Keeps Compose-observable home state and replaces it with a copy whenever an event arrives.
 */
package com.zaltavan.uicompose.feature.invoice.presentation.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.zaltavan.uicompose.feature.invoice.presentation.viewEvents.InvoiceHomeEvents
import com.zaltavan.uicompose.feature.invoice.presentation.viewState.InvoiceHomeState

class InvoiceHomeViewModel() : ViewModel() {

    var state by mutableStateOf(InvoiceHomeState())

    fun onEvent(event: InvoiceHomeEvents) {

        when (event) {
            is InvoiceHomeEvents.ChangeBottomSheetState -> {
                // Assigning a copy is what notifies readers. An equal copy causes no
                // recomposition, because mutableStateOf compares values structurally by default.
                state = state.copy(bottomSheetState = event.bottomSheetState)
            }
        }
    }
}
