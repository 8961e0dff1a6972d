/*
 * Declares one suspend lookup by RFC, with an optional source, that returns an Apigee response.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse

interface SearchRfcRemoteDataSource {
    suspend fun searchRfc(rfc: String, source: String?): ApigeeResponse<ApigeeAdapterDto>
}
