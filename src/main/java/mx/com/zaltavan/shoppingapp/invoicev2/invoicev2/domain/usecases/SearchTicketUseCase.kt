/*
 * Wraps the repository's ticket invoice search in a cold Flow: the params go unchanged to the
 * repository, and its single response is emitted.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.CreateInvoiceRepository

class SearchTicketUseCase(private val repository: CreateInvoiceRepository) {

    operator fun invoke(params: SearchTicketParams): Flow<ResponseAtgDto<AtgAdapterDto>> = flow {
        // Nothing runs until the flow is collected, and each collection repeats the search.
        val response = repository.searchTicketInvoice(
            params
        )
        emit(response)
    }
}
