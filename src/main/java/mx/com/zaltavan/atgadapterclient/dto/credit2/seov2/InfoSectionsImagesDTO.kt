/*
 * Holds one section image's text, card image and image name; each is an empty string until the
 * JSON sets it.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class InfoSectionsImagesDTO {
    @SerializedName("text")
    var text: String? = ""

    @SerializedName("cardImg")
    var cardImg: String? = ""

    @SerializedName("imgName")
    var imgName: String? = ""
}
