/*
 * Gson-mapped single municipality entry, where each property reads the JSON key of the same name,
 * including municipalityId.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelSepomexMunicipalitiesDto (
    @SerializedName("type"           ) val type           : String,
    @SerializedName("municipalityId" ) val municipalityId : String,
    @SerializedName("municipality"   ) val municipality   : String,
)
