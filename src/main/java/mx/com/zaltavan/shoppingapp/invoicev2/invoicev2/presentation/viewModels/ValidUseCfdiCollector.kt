/*
 * Collects a valid-CFDI-uses response and stores its usosCFDI list in the invoice UI state,
 * clearing the loading flag on both success and error. Unexpected payload types and error
 * responses go to the view model's error channel instead.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.FlowCollector
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.dto.invoice.ValidUsoCfdiDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto

internal class ValidUseCfdiCollector(private val viewModel: GenerateInvoiceV2ViewModel) :
    FlowCollector<ResponseAtgDto<AtgAdapterDto>> {
    override suspend fun emit(value: ResponseAtgDto<AtgAdapterDto>) {
        when (value) {
            is ResponseAtgDto.Success -> {
                viewModel.setLoading(false)
                val dto = value.data
                if (dto is ValidUsoCfdiDto) {
                    // The whole state is replaced by a copy in which only validUsoCfdi differs.
                    viewModel._invoiceUiState.value =
                        viewModel._invoiceUiState.value.copy(validUsoCfdi = dto.usosCFDI)
                } else {
                    viewModel.emitError(message = "Respuesta inesperada del servidor")
                }
            }

            is ResponseAtgDto.Error -> {
                viewModel.setLoading(false)
                // The server's error description is shown, or an empty message when any part of
                // the error chain is null.
                viewModel.emitError(
                    value.errorResponseDto?.status?.errorDescription.orEmpty()
                )
            }
        }
    }
}
