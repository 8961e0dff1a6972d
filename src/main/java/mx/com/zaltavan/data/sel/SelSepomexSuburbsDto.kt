/*
 * Gson reads one suburb entry from each JSON object; its zipCode key fills the property cp, while
 * the other keys keep their names.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexSuburbsDto (
    @SerializedName("type")
    val type:String,
    @SerializedName("suburbId")
    val suburbId: String,
    @SerializedName("suburb")
    val suburb: String,
    @SerializedName("zipCode")
    val cp: String,
    @SerializedName("city")
    val city: String
)
