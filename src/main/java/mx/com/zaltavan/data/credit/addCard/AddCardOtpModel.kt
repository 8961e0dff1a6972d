/*
 * Plain holder of masked contact data, the encrypted card number and the product type; it carries
 * no @SerializedName annotations.
 */
package mx.com.zaltavan.data.credit.addCard

data class AddCardOtpModel(
    val rucFlow: String,
    val encryptedCardNumber: String,
    val maskedEmail: String,
    val maskedPhone: String,
    val lastFourDigits: String,
    val productType: String
)
