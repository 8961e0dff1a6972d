/*
 * Payload under the opportunities reply's data key: a type, one campaign, an encrypted card number
 * string and two lists of entries.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so readers must handle null. The empty-list default for pendingsOffers
 * applies only when the Kotlin constructor omits that argument.
 */
data class OpportunitiesDataDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("pendingsOffers")
    val pendingsOffers: List<OpportunitiesPendingDataDto>? = ArrayList(),
    @SerializedName("campaign")
    val campaign: OpportunitiesCampaignDto,
    @SerializedName("encryptedCardNumber")
    val encryptedCardNumber: String,
    @SerializedName("activeCampaigns")
    val activeCampaigns: List<ActiveCampaigns>?,
  )
