/*
 * Exposes consultInvoice as a cold Flow that emits one response and then completes.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SearchInvoice
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.ConsultInvoiceRepository

class ConsultInvoiceUseCase(private val repository: ConsultInvoiceRepository) {
    /**
     * The call runs only when the Flow is collected, once per collection, and its exceptions reach
     * the collector.
     */
    operator fun invoke(model: SearchInvoice): Flow<ApigeeResponse<ApigeeAdapterDto>> = flow {
        emit(repository.consultInvoice(model))
    }
}
