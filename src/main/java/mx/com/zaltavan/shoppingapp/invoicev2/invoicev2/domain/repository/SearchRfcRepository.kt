/*
 * Declares one suspending lookup by rfc string, with typePerson allowed to be null, answered as an
 * ApigeeResponse.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse

interface SearchRfcRepository {
    suspend fun searchRfc(rfc: String, typePerson: String?): ApigeeResponse<ApigeeAdapterDto>
}
