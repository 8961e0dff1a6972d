/*
 * Declares two suspend calls keyed by RFC that return ATG responses: getAllTaxRegimes needs only
 * the RFC, while getValidUsoCfdi also needs a regimenFiscal.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.data.datasource

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto

interface TaxRegimesRemoteDataSource {
    suspend fun getValidUsoCfdi(regimenFiscal: String, rfc: String): ResponseAtgDto<AtgAdapterDto>
    suspend fun getAllTaxRegimes(rfc: String): ResponseAtgDto<AtgAdapterDto>
}
