/*
 * Implements the tax regime repository by delegating both lookups to the injected remote data
 * source, such as the callback-bridging TaxRegimesRemoteDataSourceImpl, and returns its
 * ResponseAtgDto unchanged.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.repository

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource.TaxRegimesRemoteDataSource
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository.TaxRegimesRepository

class TaxRegimesRepositoryImpl(
    private val dataSource : TaxRegimesRemoteDataSource
) : TaxRegimesRepository {

    override suspend fun getAllTaxRegimes(key: String): ResponseAtgDto<AtgAdapterDto> {
        return dataSource.getAllTaxRegimes(key)
    }

    override suspend fun getValidUsoCfdi(
        key: String,
        rfcClient: String
    ): ResponseAtgDto<AtgAdapterDto> {
        // The arguments go in the order key, then rfcClient, to match the data source signature.
        // Swapping them would still compile, because both are String.
        return dataSource.getValidUsoCfdi(key, rfcClient)
    }
}
