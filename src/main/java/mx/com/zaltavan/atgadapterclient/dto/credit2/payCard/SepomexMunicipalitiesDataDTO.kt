/*
 * Holds the type and municipality list of a municipalities response, defaulting to an empty string
 * and an empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SepomexMunicipalitiesDataDTO {

    @SerializedName("type")
    var type: String? = ""
    @SerializedName("municipalities")
    var municipalities: List<SepomexMunicipalityDTO>? = ArrayList()
}
