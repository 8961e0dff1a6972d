/*
 * One state entry with type, id and name, mapped from JSON keys and empty strings by default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

class SepomexStateDTO {

    @SerializedName("type")
    var type: String? = ""
    @SerializedName("stateId")
    var stateId: String? = ""
    @SerializedName("state")
    var state: String? = ""
}
