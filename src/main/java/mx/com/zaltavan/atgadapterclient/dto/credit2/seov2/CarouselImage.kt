/*
 * Gson-bound image entry with a numeric id and position, alt text, wap and web sources and a link;
 * numeric keys absent from the JSON stay 0.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class CarouselImage(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("alt")
    val alt: String? = "",
    @SerializedName("wap")
    val wap: String? = "",
    @SerializedName("web")
    val web: String? = "",
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("position")
    val position: Int = 0
)
