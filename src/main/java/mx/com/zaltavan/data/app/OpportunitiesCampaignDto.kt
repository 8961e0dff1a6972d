/*
 * Campaign record that Gson reads from JSON, with non-nullable campaign, title, text, terms,
 * imgCampaign, imgCampaignDetail and textButton strings.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class OpportunitiesCampaignDto(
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
    @SerializedName("textButton")
    val textButton: String,
  )
