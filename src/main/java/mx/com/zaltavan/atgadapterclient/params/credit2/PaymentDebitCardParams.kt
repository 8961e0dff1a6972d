package mx.com.zaltavan.atgadapterclient.params.credit2


/**
 * Debit card source of a card payment.
 */
class PaymentDebitCardParams {
}
