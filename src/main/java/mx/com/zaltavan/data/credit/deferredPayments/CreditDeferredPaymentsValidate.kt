/*
 * Wraps a possibly missing deferred-payments validation response so callers can pass it around as
 * one value.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments.DeferredPaymentsValidationDTO

data class CreditDeferredPaymentsValidate (
    val validationData: DeferredPaymentsValidationDTO?
)
