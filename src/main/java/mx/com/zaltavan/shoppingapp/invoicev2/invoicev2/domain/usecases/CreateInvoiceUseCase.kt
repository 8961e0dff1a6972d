/*
 * Exposes CreateInvoiceRepository.createInvoice as a cold Flow of one ResponseAtgDto.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.CreateInvoiceRepository

class CreateInvoiceUseCase(private val repository: CreateInvoiceRepository) {
    /**
     * Collection triggers the call, once per collector, so collecting again issues another
     * creation; errors are not caught here and propagate.
     */
    operator fun invoke(model: NewInvoiceModel): Flow<ResponseAtgDto<AtgAdapterDto>> = flow {
        emit(repository.createInvoice(model))
    }
}
