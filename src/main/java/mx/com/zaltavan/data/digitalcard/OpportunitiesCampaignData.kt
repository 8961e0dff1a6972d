/*
 * Gson model for the campaign nested under an offer. It holds display text, terms, image and label
 * colour strings and an active flag, plus nullable status, membership end date, button text, close
 * flag and web view URL.
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so there is no no-arg constructor and Gson creates the object
 * without running its constructor. The = "" default on status then never applies, so a missing key
 * leaves it null. Non-null String fields get no Kotlin null check on that path either.
 */
data class OpportunitiesCampaignData(
        @SerializedName("id")
        val id: Int,
        @SerializedName("key")
        val key: String,
        @SerializedName("campaign")
        val campaign: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("terms")
        val terms: String,
        @SerializedName("imgCampaign")
        val imgCampaign: String,
        @SerializedName("imgCampaignDetail")
        val imgCampaignDetail: String,
        @SerializedName("campaignLabel")
        val campaignLabel: String,
        @SerializedName("campaignLabelColor")
        val campaignLabelColor: String,
        @SerializedName("campaignLabelColorFont")
        val campaignLabelColorFont: String,
        @SerializedName("active")
        private val active: Boolean,
        @SerializedName("status")
        val status: String? = "",
        @SerializedName("membershipEndDate")
        val membershipEndDate: String?,
        @SerializedName("textButton")
        private val textButton: String?,
        @SerializedName("enableClose")
        private val enableClose: Boolean?,
        @SerializedName("urlWebview")
        val urlWebview: String?)
