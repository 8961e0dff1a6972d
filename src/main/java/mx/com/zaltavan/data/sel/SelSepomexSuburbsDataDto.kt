/*
 * Gson fills this suburbs payload with a type string and the list of suburb entries.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexSuburbsDataDto (
    @SerializedName("type")
    val type:String,
    @SerializedName("suburbs")
    val suburbs: List<SelSepomexSuburbsDto>
)
