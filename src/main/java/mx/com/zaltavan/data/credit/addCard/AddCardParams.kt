/*
 * Body for AddCardService.addCard; the encrypted number goes out under the JSON key "cardNumber".
 */
package mx.com.zaltavan.data.credit.addCard

import com.google.gson.annotations.SerializedName

data class AddCardParams(
    @SerializedName("cardNumber") val encryptedCardNumber: String,
    @SerializedName("location") val location: String
)
