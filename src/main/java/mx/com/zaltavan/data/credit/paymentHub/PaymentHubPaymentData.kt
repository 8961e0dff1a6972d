/*
 * Wraps a BillerPaymentDTO as the non-null payment data.
 */
package mx.com.zaltavan.data.credit.paymentHub

data class PaymentHubPaymentData(
    val paymentData: BillerPaymentDTO
)
