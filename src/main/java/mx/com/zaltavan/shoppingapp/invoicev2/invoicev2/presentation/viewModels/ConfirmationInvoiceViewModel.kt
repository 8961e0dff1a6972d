/*
 * Keeps the confirmation screen's invoice data in one state flow. onEvent sends each event to a
 * setter that replaces one field of the UI state and leaves the others as they were, and
 * resetState clears them all.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import mx.com.zaltavan.shoppingapp.common.base.viewModel.BaseViewModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewEvents.ConfirmationInvoiceEvent
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.ConfirmationInvoiceUiState

class ConfirmationInvoiceViewModel: BaseViewModel() {
    private val _invoiceUiState = MutableStateFlow(ConfirmationInvoiceUiState())
    /**
     * Read-only view, so only this class changes the state; collectors get the latest value on
     * subscribing.
     */
    val invoiceUiState: StateFlow<ConfirmationInvoiceUiState> = _invoiceUiState
    fun onEvent(event: ConfirmationInvoiceEvent) {
        when (event) {
            is ConfirmationInvoiceEvent.DataConfirmationInvoice -> {
                setDataConfirmationInvoice(event.newInvoiceModel)
            }
            is ConfirmationInvoiceEvent.DataConfirmationConsultInvoice -> {
                setDataConfirmationConsultInvoice(event.newInvoiceModel)
            }
            is ConfirmationInvoiceEvent.DataConfirmationInfoInvoice -> {
                setDataConfirmationInfoInvoice(event.newInvoiceModel)
            }
        }
    }

    /**
     * A null model clears this field rather than being ignored.
     */
    private fun setDataConfirmationInvoice(model: NewInvoiceModel?){
        // update retries the copy if another writer changed the value meanwhile, so concurrent
        // setters keep each other's fields.
        _invoiceUiState.update {
            it.copy(
                dataInvoice = model
            )
        }
    }
    private fun setDataConfirmationConsultInvoice(model: NewInvoiceModel?){
        _invoiceUiState.update {
            it.copy(
                dataConsultInvoice = model
            )
        }
    }
    private fun setDataConfirmationInfoInvoice(model: NewInvoiceModel?){
        _invoiceUiState.update {
            it.copy(
                dataInfoInvoice = model
            )
        }
    }

    fun resetState() {
        // Assigns a fresh default rather than a copy, resetting every field in one emission.
        _invoiceUiState.value = ConfirmationInvoiceUiState()
    }
}
