/*
 * Wraps the deferred-payments calculator response, which may be null.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsCalculatorDTO

data class CreditDeferredPaymentsCalculator(
  val calculatorData: DeferredPaymentsCalculatorDTO?
)
