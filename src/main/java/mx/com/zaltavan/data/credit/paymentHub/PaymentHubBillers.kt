/*
 * Wraps a PaymentHubDTO under the name billers, with no Gson annotations or default values.
 */
package mx.com.zaltavan.data.credit.paymentHub

data class PaymentHubBillers(val billers: PaymentHubDTO)
