/*
 * Gson-mapped "data" payload of a municipalities response: a type tag plus its municipality
 * entries.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexMunicipalitiesDataDto (
    @SerializedName("type"           ) val type           : String,
    @SerializedName("municipalities" ) val municipalities : List<SelSepomexMunicipalitiesDto>
)
