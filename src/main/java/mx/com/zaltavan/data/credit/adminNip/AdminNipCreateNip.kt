/*
 * Wraps the card DTO that the NIP creation call returns.
 */
package mx.com.zaltavan.data.credit.adminNip

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO

data class AdminNipCreateNip(
    val createNip: Credit2CardDTO
)
