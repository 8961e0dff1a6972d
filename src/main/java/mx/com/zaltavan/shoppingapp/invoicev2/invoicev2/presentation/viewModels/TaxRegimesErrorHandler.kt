/*
 * Handles an exception thrown while loading tax regimes by clearing the loading flag and showing
 * an alert that names the regime type and the exception's localized message.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import kotlinx.coroutines.flow.FlowCollector
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto

internal class TaxRegimesErrorHandler(
    private val viewModel: GenerateInvoiceV2ViewModel,
    private val type: String,
) {

    suspend fun handle(
        flowCollector: FlowCollector<ResponseAtgDto<AtgAdapterDto>>,
        e: Throwable,
    ) {
        viewModel.setLoading(false)
        viewModel.showErrorAlert(
            "Error al cargar régimen $type: ${e.localizedMessage}"
        )
    }
}
