/*
 * Body for postCardInfo; it sends the encrypted card number under the JSON key "cardNumber".
 */
package mx.com.zaltavan.data.credit.addCard

import com.google.gson.annotations.SerializedName

data class CardInfoParams(
    @SerializedName("cardNumber") val encryptedCardNumber: String
)
