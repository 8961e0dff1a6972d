/*
 * Requirements section read by Gson; every property defaults to empty, so a missing items key
 * gives an empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ActivaRequirements(
    @SerializedName("items")
    var items: List<RequirementsItems> = listOf(),
    @SerializedName("title")
    var title: String = "",
    @SerializedName("imageWap")
    var imageWap: String = "",
    @SerializedName("imageWeb")
    var imageWeb: String = ""
)
