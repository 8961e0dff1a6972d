/*
 * Keeps the invoice home screen's bottom sheet visibility and modal type as Compose state, and
 * turns link requests into one-off events. Callers pass InvoiceHomeViewState values to
 * handleEvent. A BottomSheetState replaces both sheet fields, while OpenLink runs through
 * onTermsClicked to emitLink, which emits a GenerateInvoiceEvent.OpenLink on openLinkState.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.GenerateInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceHomeViewState

class InvoiceHomeV2ViewModel : ViewModel() {
    var state by mutableStateOf(InvoiceHomeViewState.BottomSheetState())

    /**
     * This flow has no replay or extra buffer. If no collector is active, an emitted link is
     * dropped and never delivered later. If collectors exist, emit suspends until they receive it.
     */
    private val _openLinkState = MutableSharedFlow<GenerateInvoiceEvent>()
    val openLinkState: SharedFlow<GenerateInvoiceEvent> = _openLinkState.asSharedFlow()

    fun handleEvent(event: InvoiceHomeViewState) {
        when (event) {
            is InvoiceHomeViewState.BottomSheetState -> {
                // Assigning a copied value recomposes readers of state, unless the new value
                // equals the old one.
                state = state.copy(
                    bottomSheetState = event.bottomSheetState,
                    typeModal = event.typeModal
                )
            }

            InvoiceHomeViewState.OpenLink -> onTermsClicked()
        }
    }

    fun onTermsClicked() {
        val url =
            "https://assets.example/assets/digital/facturacion/Actualizacion_CFDI_4.pdf?_ga=2.115429390.969275905.1743983846-1157531820.1740439614"
        emitLink(url)
    }

    private fun emitLink(url: String) {
        // viewModelScope lets the suspending emit run from a plain function, and it cancels the
        // pending emit when the ViewModel is cleared.
        viewModelScope.launch {
            _openLinkState.emit(GenerateInvoiceEvent.OpenLink(url))
        }
    }
}
