/*
 * Wraps a possibly missing card wallet response in a single value.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDTO

data class CreditCardMed(
    val cardMed: CardMedDTO?
)
