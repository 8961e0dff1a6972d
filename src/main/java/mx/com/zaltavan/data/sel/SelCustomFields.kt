/*
 * Gson-mapped pair of string fields, serialized under the keys sdkVersion and numSolicitud.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCustomFields(
    @SerializedName("sdkVersion") val sdkVersion: String,
    @SerializedName("numSolicitud") val numSolicitud: String
)
