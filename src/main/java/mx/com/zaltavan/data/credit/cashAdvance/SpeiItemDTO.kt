/*
 * Holds one SPEI destination, mapping the JSON key alias onto the property name.
 */
package mx.com.zaltavan.data.credit.cashAdvance

import com.google.gson.annotations.SerializedName

class SpeiItemDTO(
    @SerializedName("clabe")
    var clabe: String? = "",
    @SerializedName("alias")
    var name: String? = ""
)
