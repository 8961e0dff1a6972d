/*
 * Request body for the enrollment calls in AddCardService. Only cardId and isFirstTouch must be
 * supplied; the other fields take the Kotlin defaults shown when omitted.
 */
package mx.com.zaltavan.data.credit.addCard

import com.google.gson.annotations.SerializedName

data class AddCardEnrollmentBodyModel(
    @SerializedName("cardId") val cardId: String,
    @SerializedName("cardType") val cardType: String? = "CARD",
    @SerializedName("seedType") val seedType: String? = "EWALLET",
    @SerializedName("location") val location: String? = "",
    @SerializedName("isFirstTouch") val isFirstTouch: Boolean,
    @SerializedName("status") val status: String? = null
)
