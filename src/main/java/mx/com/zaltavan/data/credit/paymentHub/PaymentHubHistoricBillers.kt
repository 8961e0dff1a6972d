/*
 * Wraps a HistoricBillersDTO in a single non-null field.
 */
package mx.com.zaltavan.data.credit.paymentHub

data class PaymentHubHistoricBillers(
    val historicBillers: HistoricBillersDTO
) {
}
