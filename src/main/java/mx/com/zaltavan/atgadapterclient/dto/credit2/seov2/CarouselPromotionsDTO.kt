/*
 * Mutable Gson-mapped image entry with the same JSON keys as CarouselImage, except that id and
 * position are nullable Ints starting at 0.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class CarouselPromotionsDTO {

    @SerializedName("id")
    var id: Int? = 0

    @SerializedName("alt")
    var alt: String? = ""

    @SerializedName("wap")
    var wap: String? = ""

    @SerializedName("web")
    var web: String? = ""

    @SerializedName("link")
    var link: String? = ""

    @SerializedName("position")
    var position: Int? = 0
}
