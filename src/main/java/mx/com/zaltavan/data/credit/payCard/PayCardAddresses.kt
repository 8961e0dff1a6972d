/*
 * Holds the non-null debit card addresses DTO as one field.
 */
package mx.com.zaltavan.data.credit.payCard

import mx.com.zaltavan.atgadapterclient.dto.credit2.debitCards.AddressesDTO

data class PayCardAddresses(
    val addresses: AddressesDTO
)
