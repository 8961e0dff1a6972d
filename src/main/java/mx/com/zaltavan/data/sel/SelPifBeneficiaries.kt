/*
 * One beneficiary entry; Gson writes nombre, parentesco and porcentaje as JSON strings.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelPifBeneficiaries(
    @SerializedName("nombre")
    val nombre: String,
    @SerializedName("parentesco")
    val parentesco: String,
    @SerializedName("porcentaje")
    val porcentaje: String
)
