/*
 * Gson-mapped entry pairing an "order" number with a "text" value; both stay null when missing
 * from the JSON.
 */
package mx.com.zaltavan.data.credit.activa

import com.google.gson.annotations.SerializedName

data class ActivaBenefitsItem (
    @SerializedName("order") val order: Int? = null,
    @SerializedName("text") val text: String? =  null
)
