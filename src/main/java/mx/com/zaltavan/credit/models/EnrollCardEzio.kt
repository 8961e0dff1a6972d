/*
 * Holds a card's type id, type, and plain and encrypted numbers.
 */
package mx.com.zaltavan.credit.models

data class EnrollCardEzio(
    val cardTypeId: String,
    val encryptedCardNumber: String,
    val cardNumber: String,
    val cardType: String
)
