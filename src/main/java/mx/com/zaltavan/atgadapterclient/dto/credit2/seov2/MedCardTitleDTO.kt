/*
 * Holds desktop and mobile image links and image names for a card title, as mutable nullable
 * strings that start empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class MedCardTitleDTO {
    @SerializedName("imgUrl")
    var imgUrl: String?= ""

    @SerializedName("imgName")
    var imgName: String? = ""

    @SerializedName("imgMobileUrl")
    var imgMobileUrl: String? = ""

    @SerializedName("imgMobileName")
    var imgMobileName: String? = ""
}
