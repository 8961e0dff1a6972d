/*
 * Describes one info section with a title, a description, a list of strings and a list of images;
 * each starts empty and, being a var, can be replaced.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class InfoSectionsDTO {
    @SerializedName("list")
    var list: List<String>? = ArrayList<String>()

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("images")
    var images: List<InfoSectionsImagesDTO>? = ArrayList<InfoSectionsImagesDTO>()

    @SerializedName("description")
    var description: String? = ""
}
