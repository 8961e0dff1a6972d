/*
 * Exposes processTaxDataInvoice as a one-value cold Flow, passing the EntityTaxData through
 * unchanged to the repository.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.CreateInvoiceRepository
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData

class CreateInvoiceProcessTaxDataUseCase(private val repository: CreateInvoiceRepository) {
    /**
     * No request runs until collection; the single emit is followed by completion, and repository
     * exceptions surface in the collector.
     */
    operator fun invoke(model: EntityTaxData): Flow<ApigeeResponse<ApigeeAdapterDto>> = flow {
        emit(repository.processTaxDataInvoice(model))
    }
}
