/*
 * Holds the data block's creation day, type and country list. They default to empty strings and an
 * empty list.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SepomexCountriesDataDTO {

    @SerializedName("createDay")
    var createDay: String? = ""
    @SerializedName("type")
    var type: String? = ""
    @SerializedName("countries")
    var countries: List<SepomexCountryDTO>? = ArrayList()
}
