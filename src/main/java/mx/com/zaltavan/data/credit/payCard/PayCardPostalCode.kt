/*
 * Holds the non-null postal code lookup DTO as one field.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexCPDTO

data class PayCardPostalCode(
    val postalCodeData: SepomexCPDTO
)
