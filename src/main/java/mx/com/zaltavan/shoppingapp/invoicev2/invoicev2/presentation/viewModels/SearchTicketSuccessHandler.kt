/*
 * Applies the UI-state changes that follow a successful ticket search by writing straight into the
 * view model's _invoiceUiState, then raises a success alert once the state is ready.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.update
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.CfdiUse
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TaxRegimen
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypePerson

internal class SearchTicketSuccessHandler(
    private val isNotNaturalOrLegalPerson: Boolean,
    private val viewModel: GenerateInvoiceV2ViewModel
) {
    suspend fun handle() {
        // When the flag is set, the person type, tax regimen and CFDI use are preset to fixed
        // values before the flags below are set.
        if (isNotNaturalOrLegalPerson) {
            viewModel._invoiceUiState.value =
                viewModel._invoiceUiState.value.copy(
                    typePerson = TypePerson.FISICA,
                    taxRegimen = TaxRegimen("616", "SIN OBLIGACIONES FISCALES"),
                    cfdiUse = CfdiUse("S01", "SIN EFECTOS FISCALES")
                )
        }
        // update copies whatever state is current, so the presets written above survive while the
        // ticket is marked valid and searched, editing is allowed and the form is shown.
        viewModel._invoiceUiState.update {
            it.copy(
                isTicketDataValid = true,
                isTicketSearched = true,
                canEditTicketData = true,
                showInvoiceForm = true
            )
        }
        // The alert comes last, after the form is already visible in state.
        viewModel.emitSuccessAlert("Código de facturación validado con éxito.")
    }
}
