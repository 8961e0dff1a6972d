/*
 * Gson-mapped "data" payload of a states response: a type tag and the state entries.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexStatesDataDto (
    @SerializedName("type"   ) val type   : String,
    @SerializedName("states" ) val states : List<SelSepomexStatesDto>
)
