/*
 * Gson model of one label entry with a numeric id; every other field, createDay included, stays a
 * raw string.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelLabelDto(
    @SerializedName("id") val id: Int,
    @SerializedName("key") val key: String,
    @SerializedName("site") val site: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("createDay") val createDay: String
)
