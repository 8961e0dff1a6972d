/*
 * Gson-mapped state entry whose properties bind to JSON keys through SerializedName.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexStatesDto(
    @SerializedName("type"               ) val type      : String,
    @SerializedName("stateAbbreviation"  ) val stateId  : String,
    @SerializedName("state"              ) val state     : String
)
