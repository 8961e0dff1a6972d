/*
 * Handles an exception thrown by the ticket search flow by clearing loading and emitting a fixed
 * error message. The throwable is not inspected.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.FlowCollector

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto

internal class SearchTicketOnError(
    private val viewModel: GenerateInvoiceV2ViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<ResponseAtgDto<AtgAdapterDto>>,
        throwable: Throwable
    ) {
        viewModel.setLoading(false)
        viewModel.emitError("Respuesta inesperada del servidor")
    }
}
