package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CreditPaymentSuccessTicketDto

/**
 * Wraps the payment ticket DTO, and construction requires a non-null value.
 */
data class PayCardTicket(
    val paymentTicket: CreditPaymentSuccessTicketDto
)
