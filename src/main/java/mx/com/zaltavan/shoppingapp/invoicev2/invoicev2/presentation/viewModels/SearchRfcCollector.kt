/*
 * Handles each response from the RFC search and updates the view model's shared UI state. A
 * success must carry a GetInvoicesDTO. It is mapped to domain clients, which are either shown or,
 * if the list is empty, reported as a warning with a warning dialog. An error response is reported
 * through its string form.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import com.mitedor.apigeeshoppings.dto.getInvoice.GetInvoicesDTO
import kotlinx.coroutines.flow.FlowCollector
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.mapper.toDomain
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.InvoiceUiState
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewStates.TypeProcess

internal class SearchRfcCollector(
    private val viewModel: GenerateInvoiceV2ViewModel
) : FlowCollector<ApigeeResponse<ApigeeAdapterDto>> {
    override suspend fun emit(value: ApigeeResponse<ApigeeAdapterDto>) {
        when (value) {
            is ApigeeResponse.Success -> {
                val data = value.data
                // Any other ApigeeAdapterDto subtype is reported as an error and leaves the UI
                // state unchanged.
                if (data !is GetInvoicesDTO) {
                    viewModel.emitError("Respuesta inesperada del servidor")
                    return
                }

                val clients = data.toDomain()
                // Only an empty list counts as "not found"; a missing list is still shown
                if (clients.clients?.isEmpty() == true) {
                    val message = Utilities.getString(R.string.clients_not_found)
                    viewModel.emitWarning(message)
                    // Both the warning emission and the dialog flag are set, and copy keeps every
                    // other field of the current state.
                    viewModel._invoiceUiState.value = viewModel._invoiceUiState.value.copy(
                        technicalErrorDialog = true,
                        typeProcess = TypeProcess.WARNING
                    )
                } else {
                    viewModel._invoiceUiState.value = viewModel._invoiceUiState.value.copy(
                        showClients = true,
                        invoice = clients
                    )
                }
            }

            is ApigeeResponse.Error -> {
                // The message is the DTO's toString output, not a selected field.
                viewModel.emitError(value.errorResponseDto.toString())
            }
        }
    }
}
