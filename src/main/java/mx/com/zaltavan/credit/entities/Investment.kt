/*
 * A Gson-mapped investment entry whose fields are all nullable, so callers must handle a missing
 * type, name, image, link or hasAccount flag.
 */
package mx.com.zaltavan.credit.entities

import com.google.gson.annotations.SerializedName

data class Investment(
    @SerializedName("type")
    val type: String?,
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("cardImage")
    val cardImage: String?,
    @SerializedName("urlActinver")
    val urlActinver: String?,
    @SerializedName("displayNameLink")
    val displayNameLink: String?,
    @SerializedName("hasAccount")
    val hasAccount: Boolean?
)
