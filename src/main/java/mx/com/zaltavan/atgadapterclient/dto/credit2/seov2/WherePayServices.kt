/*
 * Gson model for a payment-services section with a title, a description and a list of IconItem
 * entries, all empty by default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class WherePayServices(
    @SerializedName("icons")
    val icons: MutableList<IconItem>? = mutableListOf(),
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("description")
    val description: String? = ""
)
