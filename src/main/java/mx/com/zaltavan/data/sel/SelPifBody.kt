/*
 * Request body whose encryptedCardNumber property is sent under the JSON key encryptedCard.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelPifBody(
    @SerializedName("encryptedCard")
    val encryptedCardNumber: String
)
