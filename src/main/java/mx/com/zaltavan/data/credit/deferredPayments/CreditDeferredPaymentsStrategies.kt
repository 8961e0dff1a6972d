/*
 * Wraps the deferred-payments strategies response, which may be null.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsStrategiesDTO

data class CreditDeferredPaymentsStrategies(
  val strategiesData: DeferredPaymentsStrategiesDTO?
)
