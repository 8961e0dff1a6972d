/*
 * Sealed set of inputs for InvoiceHomeV2ViewModel.handleEvent, so its when can match both cases
 * without an else branch.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates

sealed class InvoiceHomeViewState {
    data class BottomSheetState(
        val bottomSheetState: Boolean = false,
        val typeModal: TypeModal = TypeModal.CODE_INVOICE
    ) : InvoiceHomeViewState()

    data object OpenLink : InvoiceHomeViewState()
}
