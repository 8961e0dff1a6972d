package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexStatesDTO

/**
 * Wraps the states DTO, and construction requires a non-null value.
 */
data class PayCardStatesData(
    val states: SepomexStatesDTO
)
