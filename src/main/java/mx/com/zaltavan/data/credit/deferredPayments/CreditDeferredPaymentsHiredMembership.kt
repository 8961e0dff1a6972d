/*
 * Wraps the hired-membership result for deferred payments; the data may be null.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsHiredMembershipDTO

data class CreditDeferredPaymentsHiredMembership(
  val resultData: DeferredPaymentsHiredMembershipDTO?
)
