/*
 * Holds a suburbs response's type and suburb list, defaulting to an empty string and an empty
 * list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SepomexSuburbsDataDTO {

    @SerializedName("type")
    var type: String? = ""
    @SerializedName("suburbs")
    var suburbs: List<SepomexSuburbDTO>? = ArrayList()
}
