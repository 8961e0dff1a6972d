/*
 * Exposes getAllTaxRegimes as a cold Flow that emits one ResponseAtgDto for the given typePerson,
 * then completes.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.TaxRegimesRepository

class GetAllTaxRegimensUseCase(private val repository: TaxRegimesRepository) {
    /**
     * The repository query runs lazily on each collection, and its failures propagate uncaught to
     * the collector.
     */
    operator fun invoke(typePerson: String): Flow<ResponseAtgDto<AtgAdapterDto>> = flow {
        emit(repository.getAllTaxRegimes(typePerson))
    }
}
