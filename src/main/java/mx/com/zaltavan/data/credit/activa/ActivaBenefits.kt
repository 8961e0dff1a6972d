/*
 * Gson-mapped wrapper for an "items" list; the list stays null when the key is absent.
 */
package mx.com.zaltavan.data.credit.activa

import com.google.gson.annotations.SerializedName

data class ActivaBenefits (
    @SerializedName("items") val items: List<ActivaBenefitsItem>? = null
)
