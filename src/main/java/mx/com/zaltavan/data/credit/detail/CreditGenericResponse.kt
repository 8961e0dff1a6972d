/*
 * Wraps a possibly missing generic credit card response in a private field.
 */
package mx.com.zaltavan.data.credit.detail

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.Credit2CardDTO

data class CreditGenericResponse(
    private val resultData: Credit2CardDTO?
)
