/*
 * A Gson-mapped text entry holding a value stored under a key, tagged with site and brand, plus a
 * numeric id.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

data class Labels(
    @SerializedName("id")
    val id: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("site")
    val site: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("brand")
    val brand: String
)
