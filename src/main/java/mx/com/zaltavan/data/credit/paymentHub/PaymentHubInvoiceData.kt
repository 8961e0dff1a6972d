/*
 * Wraps a BillerInvoiceBalanceDTO as the invoice data, which cannot be null.
 */
package mx.com.zaltavan.data.credit.paymentHub

data class PaymentHubInvoiceData(
    val invoiceData: BillerInvoiceBalanceDTO
)
