/*
 * Exposes CreateInvoiceRepository.createInvoiceMkp as a cold Flow that emits one ResponseAtgDto
 * and completes.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.CreateInvoiceRepository

class CreateInvoiceMkpUseCase(private val repository: CreateInvoiceRepository) {
    /**
     * Each collect calls createInvoiceMkp anew, so collecting twice requests creation twice;
     * thrown errors reach the collector.
     */
    operator fun invoke(model: NewInvoiceModel): Flow<ResponseAtgDto<AtgAdapterDto>> = flow {
        emit(repository.createInvoiceMkp(model))
    }
}
