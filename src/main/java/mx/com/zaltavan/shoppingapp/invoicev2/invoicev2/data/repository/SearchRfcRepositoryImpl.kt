/*
 * Implements RFC search by forwarding the name and the optional RFC to the injected remote data
 * source and returning its Apigee response unchanged.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto

import mx.com.zaltavan.shoppingapp.common.data.ApigeeResponse
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.SearchRfcRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.SearchRfcRepository

class SearchRfcRepositoryImpl(
    private val dataSource : SearchRfcRemoteDataSource
) : SearchRfcRepository {
    override suspend fun searchRfc(
        name: String,
        rfc: String?
    ): ApigeeResponse<ApigeeAdapterDto> {
        // A null rfc is passed through as null, and the data source decides how it affects the
        // search.
        return dataSource.searchRfc(name, rfc)
    }
}
