/*
 * Clears the RFC search's loading flag when the flow ends, whether normally or by exception. The
 * cause and collector are ignored.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.viewModels

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlinx.coroutines.flow.FlowCollector
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse

internal class SearchRfcOnCompletion(
    private val viewModel: GenerateInvoiceV2ViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApigeeResponse<ApigeeAdapterDto>>,
        cause: Throwable?
    ) {
        viewModel.setLoading(false)
    }
}
