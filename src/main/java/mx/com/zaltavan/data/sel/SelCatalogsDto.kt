/*
 * Gson-mapped catalog entry in which every field is nullable, so a key missing from the JSON gives
 * null instead of failing.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelCatalogsDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("key") val key: String?,
    @SerializedName("createDay") val createDay: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("site") val site: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("mapKey") val mapKey: String?,
    @SerializedName("mapValue") val mapValue: String?
)
