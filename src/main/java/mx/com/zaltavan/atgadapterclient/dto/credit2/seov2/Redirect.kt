/*
 * Gson-mapped link pairing a source and display text, both nullable with no defaults.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class Redirect(
    @SerializedName("src")
    val src: String?,
    @SerializedName("text")
    val text: String?
)
