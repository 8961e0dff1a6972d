/*
 * Wraps the card DTO that the NIP change call returns in a named field.
 */
package mx.com.zaltavan.data.credit.adminNip

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO

data class AdminNipChangeNip(
    val changeNip: Credit2CardDTO
)
