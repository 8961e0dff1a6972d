package mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards


/**
 * Address of a debit card holder.
 */
class AddressDTO {
}
