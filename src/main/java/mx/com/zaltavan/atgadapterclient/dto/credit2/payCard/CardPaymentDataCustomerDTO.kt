package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard


/**
 * Customer of a card payment.
 */
class CardPaymentDataCustomerDTO {
}
