/*
 * Handles each ticket search response. Both branches clear loading first. A success is then passed
 * to handleSearchTicketSuccess, and an error is reported as a message.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.FlowCollector

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto

internal class SearchTicketCollector(
    private val viewModel: GenerateInvoiceV2ViewModel
) : FlowCollector<ResponseAtgDto<AtgAdapterDto>> {
    override suspend fun emit(value: ResponseAtgDto<AtgAdapterDto>) {
        when (value) {
            is ResponseAtgDto.Success -> {
                viewModel.setLoading(false)
                viewModel.handleSearchTicketSuccess(value.data)
            }
            is ResponseAtgDto.Error -> {
                viewModel.setLoading(false)
                // A missing DTO, status or description gives an empty error message, and emitError
                // is still called.
                val error = value.errorResponseDto?.status?.errorDescription ?: ""
                viewModel.emitError(error)
            }
        }
    }
}
