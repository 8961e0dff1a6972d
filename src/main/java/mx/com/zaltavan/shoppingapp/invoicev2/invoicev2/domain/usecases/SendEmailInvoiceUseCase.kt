/*
 * Defers the repository's sendEmailInvoice call for the given model until the returned Flow is
 * collected, then emits its one response and completes.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SendEmailInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.ConsultInvoiceRepository

class SendEmailInvoiceUseCase(private val repository: ConsultInvoiceRepository){
    operator fun invoke(model: SendEmailInvoiceModel)
    : Flow<ApigeeResponse<ApigeeAdapterDto>> =
        flow {
            // A repository exception propagates to the collector with nothing emitted.
            val response: ApigeeResponse<ApigeeAdapterDto> =
                repository.sendEmailInvoice(model)
            emit(response)
        }
}
