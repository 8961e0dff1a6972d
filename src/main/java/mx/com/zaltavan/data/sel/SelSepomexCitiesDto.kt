/*
 * Gson maps five JSON string keys with matching names onto these fields, which line up one for one
 * with the unannotated cities model.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexCitiesDto (
    @SerializedName("type")
    val type: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("municipality")
    val municipality: String,
    @SerializedName("suburb")
    val suburb: String,
    @SerializedName("city")
    val city: String
)
