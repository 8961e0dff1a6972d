/*
 * Declares suspending catalog lookups keyed by typePerson: getAllTaxRegimes alone, or
 * getValidUsoCfdi with a taxRegime too, both returning ResponseAtgDto wrappers.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.repository

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto
import mx.com.zaltavan.shoppingapp.common.data.ResponseAtgDto

interface TaxRegimesRepository {
    suspend fun getAllTaxRegimes(typePerson: String): ResponseAtgDto<AtgAdapterDto>
    suspend fun getValidUsoCfdi(taxRegime: String, typePerson: String): ResponseAtgDto<AtgAdapterDto>
}
