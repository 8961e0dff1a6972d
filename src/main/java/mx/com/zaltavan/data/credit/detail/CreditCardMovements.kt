/*
 * Wraps a possibly missing card-movements response in a single value.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardMovements.CardMovementsDTO

data class CreditCardMovements(
    val movements: CardMovementsDTO?
)
