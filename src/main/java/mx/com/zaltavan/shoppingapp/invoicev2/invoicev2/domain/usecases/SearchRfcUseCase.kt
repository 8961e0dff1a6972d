/*
 * Turns one RFC search, with the optional email passed through as given, into a cold Flow that
 * emits the repository response once and completes.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.usecases

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.SearchRfcRepository

class SearchRfcUseCase(private val repository: SearchRfcRepository) {
    operator fun invoke(rfc: String, email: String?): Flow<ApigeeResponse<ApigeeAdapterDto>> = flow {
        // An exception thrown here reaches the collector.
        val response = repository.searchRfc(rfc, email)
        emit(response)
    }
}
