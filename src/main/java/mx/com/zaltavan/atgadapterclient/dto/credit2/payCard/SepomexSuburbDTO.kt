/*
 * One suburb entry with type, postal code, suburb id, suburb name and city, each mapped from its
 * JSON key and empty by default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

class SepomexSuburbDTO {

    @SerializedName("type")
    var type: String? = ""
    @SerializedName("postalcode")
    var postalcode: String? = ""
    @SerializedName("suburbId")
    var suburbId: String? = ""
    @SerializedName("suburb")
    var suburb: String? = ""
    @SerializedName("city")
    var city: String? = ""
}
