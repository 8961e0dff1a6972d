/*
 * Handles an exception thrown by the RFC search flow by showing a fixed error alert. The
 * throwable's details are discarded.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlinx.coroutines.flow.FlowCollector
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse

internal class SearchRfcOnError(
    private val viewModel: GenerateInvoiceV2ViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApigeeResponse<ApigeeAdapterDto>>,
        throwable: Throwable
    ) {
        // Loading is not cleared here, because SearchRfcOnCompletion does that.
        viewModel.showErrorAlert("Error inesperado del servidor")
    }
}
