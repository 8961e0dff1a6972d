/*
 * Gson body with encryptedCard, programa_seleccionado and a SelPifBeneficiaries list; only
 * encryptedCard can be changed after construction.
 */
package mx.com.zaltavan.data.sel

import com.google.gson.annotations.SerializedName

data class SelPifContractDataBody(
    @SerializedName("encryptedCard")
    var encryptedCard: String,
    @SerializedName("programa_seleccionado")
    val programaSeleccionado: String,
    @SerializedName("beneficiarios")
    val beneficiarios: List<SelPifBeneficiaries>
)
