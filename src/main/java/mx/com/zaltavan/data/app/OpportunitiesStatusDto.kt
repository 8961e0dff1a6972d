/*
 * Status object nested in OpportunitiesCampaignCodeDto; unlike AppStatusModel, its statusCode is
 * read as a String.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class OpportunitiesStatusDto(
    @SerializedName("status")
    val status: String,
    @SerializedName("errorDescription")
    val errorDescription: String,
    @SerializedName("statusCode")
    val statusCode: String
  )
