/*
 * Wraps a ScheduledBillersDTO in a single non-null field.
 */
package mx.com.zaltavan.data.credit.paymentHub

data class PaymentHubScheduledBillers(
    val scheduledBillers: ScheduledBillersDTO
)
