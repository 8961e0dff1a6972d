/*
 * One pending offer entry: encrypted and plain card numbers, an offer status and a campaign name.
 */
package mx.com.zaltavan.data.app

import com.google.gson.annotations.SerializedName

/**
 * The JSON key productType is read into the property named type.
 */
data class OpportunitiesPendingDataDto(
    @SerializedName("encryptedCardNumber")
    val encryptedCardNumber: String,
    @SerializedName("offerStatus")
    val offerStatus: String,
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("productType")
    val type: String,
    @SerializedName("campaignName")
    val campaignName: String,
  )
