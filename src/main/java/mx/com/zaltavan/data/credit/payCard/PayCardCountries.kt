/*
 * Holds the non-null countries DTO as a single field.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCountriesDTO

data class PayCardCountries(
    val countries: SepomexCountriesDTO
)
