package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**************************************************
 * Non Parcelable/Serializable DTOs for the network
 **************************************************/

data class ItemsCalculator(
    @SerializedName("termSelectedText") val termSelectedText: String?,
    @SerializedName("amountSelectedText") val amountSelectedText: String?,
    @SerializedName("monthlyPaymentText") val monthlyPaymentText: String?
)
