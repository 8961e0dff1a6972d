/*
 * Exposes the repository's valid uso CFDI lookup for a person type and tax regimen as a cold Flow
 * that emits one response.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.TaxRegimesRepository

class GetValidUsoCfdiUseCase(private val repository: TaxRegimesRepository) {

    operator fun invoke(
        typePerson: String,
        taxRegimen: String
    ): Flow<ResponseAtgDto<AtgAdapterDto>> = flow {
        // Runs on each collection of the flow, not when invoke is called.
        val response = repository.getValidUsoCfdi(typePerson, taxRegimen)
        emit(response)
    }
}
