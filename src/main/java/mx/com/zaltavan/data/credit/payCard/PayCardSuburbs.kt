package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexSuburbsDTO

/**
 * Wraps the suburbs DTO, and construction requires a non-null value.
 */
data class PayCardSuburbs(
    val suburbs: SepomexSuburbsDTO
)
