/*
 * Gson maps a "type" string and a "cities" array of city entries here.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexCitiesDataDto (
    @SerializedName("type")
    val type: String,
    @SerializedName("cities")
    val cities: List<SelSepomexCitiesDto>
)
