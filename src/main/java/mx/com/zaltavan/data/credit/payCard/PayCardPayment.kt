/*
 * Holds the non-null card payment response DTO as one field.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.payCard.CardPaymentDTO

data class PayCardPayment(
    val paymentData: CardPaymentDTO
)
