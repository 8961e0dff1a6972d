/*
 * Gson model holding a card's encrypted number, an offer status and a campaign update.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * Every field is private, so Kotlin code can only build this object, while Gson still writes each
 * field when serializing.
 */
data class UpdateCampaign(
        @SerializedName("encryptedCardNumber")
        private val encryptedCardNumber: String,
        @SerializedName("offerStatus")
        private val offerStatus: String,
        @SerializedName("campaign")
        private val campaign: CampaignUpdate)
