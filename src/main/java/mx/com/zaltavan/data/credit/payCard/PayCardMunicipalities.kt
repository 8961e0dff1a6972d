/*
 * Holds the non-null municipalities DTO returned for a state.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.SepomexMunicipalitiesDTO

data class PayCardMunicipalities(
    val municipalities: SepomexMunicipalitiesDTO
)
