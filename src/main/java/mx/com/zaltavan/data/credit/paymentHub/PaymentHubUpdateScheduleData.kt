/*
 * Holds the BillerScheduledPaymentDTO returned by a scheduled-payment update.
 */
package mx.com.zaltavan.data.credit.paymentHub

data class PaymentHubUpdateScheduleData(
    val updatescheduledBillers: BillerScheduledPaymentDTO
)
