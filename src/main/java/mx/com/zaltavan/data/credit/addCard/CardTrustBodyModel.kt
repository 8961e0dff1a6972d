/*
 * Body for doCardTrust. Here activityId, encryptedCardNumber and cardId are required, while the
 * remaining fields fall back to the defaults shown.
 */
package mx.com.zaltavan.data.credit.addCard

import com.google.gson.annotations.SerializedName

data class CardTrustBodyModel(
    @SerializedName("activityId") val activityId: String,
    @SerializedName("encryptedCardNumber") val encryptedCardNumber: String,
    @SerializedName("cardId") val cardId: String,
    @SerializedName("source") val source: String? = "MCS",
    @SerializedName("location") val location: String? = "",
    @SerializedName("deviceId") val deviceId: String? = "",
    @SerializedName("isFirstTouch") val isFirstTouch: String? = "true"
)
