/*
 * Maps a JSON object holding three boolean flags, geolocation, ine and curp, through Gson names.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelIncodeModulesModel(
    @SerializedName("geolocation") val geolocation: Boolean,
    @SerializedName("ine") val ine: Boolean,
    @SerializedName("curp") val curp: Boolean
)
