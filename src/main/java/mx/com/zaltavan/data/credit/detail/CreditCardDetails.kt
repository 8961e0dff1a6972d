/*
 * Wraps a possibly missing card-details response in a single value.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO

data class CreditCardDetails(
    val cardDetails: CardDetailsDTO?
)
