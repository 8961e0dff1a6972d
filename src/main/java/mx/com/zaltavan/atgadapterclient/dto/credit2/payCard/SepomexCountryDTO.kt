package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

/**
 * One country of the SEPOMEX catalogue.
 */
class SepomexCountryDTO {

    @SerializedName("countryCode")
    var countryCode: String? = ""
    @SerializedName("description")
    var description: String? = ""
}
