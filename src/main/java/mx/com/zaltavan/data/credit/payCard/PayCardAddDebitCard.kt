/*
 * Holds the non-null response DTO from adding a debit card.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddDebitCardDTO

data class PayCardAddDebitCard(
    val addDebitData: AddDebitCardDTO
)
