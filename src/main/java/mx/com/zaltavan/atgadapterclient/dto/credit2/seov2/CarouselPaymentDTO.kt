/*
 * Gson-mapped mutable holder for a string list, a title, an image URL and name, a video URL and a
 * description, all nullable and starting empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class CarouselPaymentDTO {

    @SerializedName("list")
    var list: List<String>? = arrayListOf()

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("imgUrl")
    var imgUrl: String? = ""

    @SerializedName("imgName")
    var imgName: String? = ""

    @SerializedName("videoUrl")
    var videoUrl: String? = ""

    @SerializedName("description")
    var description: String? = ""
}
