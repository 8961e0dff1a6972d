/*
 * Wraps the deferred-payments movements response, which may be null.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsMovementsDTO

data class CreditDeferredPaymentsMovements(
  val movementsData: DeferredPaymentsMovementsDTO?
)
