/*
 * Holds a states response's type and state list, defaulting to an empty string and an empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SepomexStatesDataDTO {

    @SerializedName("type")
    var type: String? = ""
    @SerializedName("states")
    var states: List<SepomexStateDTO>? = ArrayList()
}
