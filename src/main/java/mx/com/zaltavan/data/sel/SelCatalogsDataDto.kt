/*
 * Gson-mapped JSON object that pairs a type string with its list of catalog entries.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCatalogsDataDto(
    @SerializedName("type") val type: String,
    @SerializedName("catalogs") val catalogs: List<SelCatalogsDto>
)
