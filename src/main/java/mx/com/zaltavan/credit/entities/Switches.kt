/*
 * A Gson-mapped switch identified by key and applicationKey and scoped to brand and site, with a
 * type, an enabled flag and a list of Filter entries.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

data class Switches(
    @SerializedName("id")
    val id: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("site")
    val site: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("applicationKey")
    val applicationKey: String,
    @SerializedName("filters")
    val filters: List<Filter>
)
