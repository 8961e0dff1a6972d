/*
 * Holds a type and a list of SepomexCityDTO entries. The list is empty rather than null unless the
 * JSON sends null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

class SepomexCPDataDTO {

    @SerializedName("type")
    var type: String? = ""

    @SerializedName("cities")
    var cities: List<SepomexCityDTO>? = arrayListOf()
}
