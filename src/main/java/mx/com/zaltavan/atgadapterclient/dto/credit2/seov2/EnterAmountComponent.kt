/*
 * Calculator labels and purchase limits bound by Gson to JSON keys.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class EnterAmountComponent(
    @SerializedName("maximumPurchase")
    val maximumPurchase: String?,
    @SerializedName("minimumPurchase")
    val minimumPurchase: String?,
    @SerializedName("subtitleCalculator")
    val subtitleCalculator: String?,
    @SerializedName("mainTitleCalculator")
    val mainTitleCalculator: String?
)
