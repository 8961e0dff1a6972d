/*
 * Gson-mapped image URL and image name, both starting as empty strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class CardTitleDTO {

    @SerializedName("imgUrl")
    var imgUrl: String? = ""

    @SerializedName("imgName")
    var imgName: String? = ""
}
