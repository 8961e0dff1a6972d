/*
 * Mutable Gson target with a title, a description and a list of info sections; each starts
 * non-null and empty until the JSON sets it, including to an explicit null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class InfoMedDTO {
    @SerializedName("titleMed")
    var titleMed: String? = ""

    @SerializedName("infoSections")
    var infoSections: List<InfoSectionsDTO>? = ArrayList<InfoSectionsDTO>()

    @SerializedName("descriptionMed")
    var descriptionMed: String? = ""
}
