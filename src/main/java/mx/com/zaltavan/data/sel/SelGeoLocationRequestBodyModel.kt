/*
 * Gson writes the two coordinates and the token under their annotated JSON keys, and no range
 * check applies.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelGeoLocationRequestBodyModel(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("tokenIncode")
    val tokenIncode: String
)
