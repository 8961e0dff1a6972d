/*
 * Request body pairing a card id with the transactions, each with its sequence and plan, sent to
 * the calculator.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import com.google.gson.annotations.SerializedName

data class CreditDeferredPaymentsCalculatorBody(
  @SerializedName("cardId") private val cardId: Int,
  @SerializedName("transactions") private val transactions: MutableList<CreditDeferredPaymentsMovementsBody>
)
