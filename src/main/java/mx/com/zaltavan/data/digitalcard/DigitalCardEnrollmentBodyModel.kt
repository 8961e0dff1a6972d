/*
 * Request body enrolling a card, identified by cardId and cardType, with a seedType.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

data class DigitalCardEnrollmentBodyModel(
    @SerializedName("cardId")
    val cardId: String,
    @SerializedName("cardType")
    val cardType: String,
    @SerializedName("seedType")
    val seedType: String
)
