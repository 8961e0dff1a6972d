/*
 * Describes one place as Gson reads it: the state, municipality, suburb and city names, plus the
 * ids of the first three. All of these are strings that default to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

class SepomexCityDTO {
    @SerializedName("type")
    var type: String? = ""

    @SerializedName("stateId")
    var stateId: String? = ""

    @SerializedName("municipalityId")
    var municipalityId: String? = ""

    @SerializedName("suburbId")
    var suburbId: String? = ""

    @SerializedName("state")
    var state: String? = ""

    @SerializedName("municipality")
    var municipality: String? = ""

    @SerializedName("suburb")
    var suburb: String? = ""

    @SerializedName("city")
    var city: String? = ""
}
