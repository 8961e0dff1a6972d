/*
 * Handles an exception thrown while loading valid CFDI uses by clearing the loading flag and
 * emitting a fixed error message.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.FlowCollector
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto

internal class ValidUseCfdiErrorHandler(
    private val viewModel: GenerateInvoiceV2ViewModel
) {

    suspend fun handle(
        flowCollector: FlowCollector<ResponseAtgDto<AtgAdapterDto>>,
        e: Throwable,
    ) {
        viewModel.setLoading(false)
        viewModel.emitError("Error al cachar el servidor")
    }
}
