/*
 * Gson body carrying one campaign value under the key "campaign".
 */
package mx.com.zaltavan.data.digitalcard

import com.google.gson.annotations.SerializedName

data class CampaignUpdate(
    @SerializedName("campaign")
    val campaign: String
)
