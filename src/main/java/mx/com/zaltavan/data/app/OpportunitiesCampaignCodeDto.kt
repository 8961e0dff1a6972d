/*
 * Top-level opportunities reply that Gson reads from JSON: a code and description, a nested status
 * object and a nested data payload.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

data class OpportunitiesCampaignCodeDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("status")
    val status: OpportunitiesStatusDto,
    @SerializedName("data")
    val data: OpportunitiesDataDto
  )
