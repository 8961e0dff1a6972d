/*
 * Holds one JSON-mapped tab entry: title and value text, plus a decimal points figure and a
 * whole-number balance.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class TabDetail(
    @SerializedName("title")
    val title: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("pointsValue")
    val pointsValue: Double?,
    @SerializedName("balanceValue")
    val balanceValue: Int?
)
