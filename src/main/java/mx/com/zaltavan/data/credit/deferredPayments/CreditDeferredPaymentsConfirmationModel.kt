/*
 * Plain string values shown when confirming a deferred-payment purchase, already formatted for
 * display.
 */
package mx.com.zaltavan.data.credit.deferredPayments

data class CreditDeferredPaymentsConfirmationModel(
  val purchaseName: String,
  val amount: String,
  val term: String,
  val totalToPay: String,
  val monthlyPayment: String,
  val commission: String,
  val iva: String
)
