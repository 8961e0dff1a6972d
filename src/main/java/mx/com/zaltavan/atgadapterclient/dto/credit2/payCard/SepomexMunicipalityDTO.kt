/*
 * One municipality entry with type, id and name, each mapped from its JSON key and an empty string
 * by default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

class SepomexMunicipalityDTO {

    @SerializedName("type")
    var type: String? = ""
    @SerializedName("municipalityId")
    var municipalityId: String? = ""
    @SerializedName("municipality")
    var municipality: String? = ""
}
