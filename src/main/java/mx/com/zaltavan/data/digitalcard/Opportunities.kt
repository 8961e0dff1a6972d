/*
 * Gson model for one offer tied to a card. Each constructor property maps to the JSON key in its
 * annotation, and the nested campaign is the only property other Kotlin code can read.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * The private fields are still part of equals, hashCode, toString and copy, and Gson reads and
 * writes them like public ones.
 */
data class Opportunities(
        @SerializedName("createDay")
        private val createDay: String,
        @SerializedName("brand")
        private val brand: String,
        @SerializedName("type")
        private val type: String,
        @SerializedName("encryptedCardNumber")
        private val encryptedCardNumber: String,
        @SerializedName("offerStatus")
        private val offerStatus: String,
        @SerializedName("campaign")
        val campaign: OpportunitiesCampaignData)
