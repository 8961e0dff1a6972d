/*
 * Holds the non-null debit cards response DTO as one field.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.DebitCardsDTO

data class PayCardDebitCards(
    val debitCards: DebitCardsDTO
)
