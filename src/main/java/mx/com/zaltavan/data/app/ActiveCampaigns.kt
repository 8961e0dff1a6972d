/*
 * Gson model of one campaign entry; each field maps to its SerializedName key and is nullable, so
 * a missing key leaves null.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

/**
 * Private properties cannot be read by other classes, so key, label styling and the active flags
 * stay internal, though equals, hashCode and toString still use them.
 */
data class ActiveCampaigns(
    @SerializedName("key")
    private val key: String?,
    @SerializedName("campaign")
    val campaign: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("terms")
    val terms: String?,
    @SerializedName("imgCampaign")
    val imgCampaign: String?,
    @SerializedName("imgCampaignDetail")
    val imgCampaignDetail: String?,
    @SerializedName("campaignLabel")
    private val campaignLabel: String?,
    @SerializedName("campaignLabelColor")
    private val campaignLabelColor: String?,
    @SerializedName("campaignLabelColorFont")
    private val campaignLabelColorFont: String?,
    @SerializedName("textButton")
    val textButton: String?,
    @SerializedName("urlWebview")
    val urlWebview: String?,
    @SerializedName("active")
    private val active: Boolean?,
    @SerializedName("activeOpportunity")
    private val activeOpportunity: Boolean?
)
