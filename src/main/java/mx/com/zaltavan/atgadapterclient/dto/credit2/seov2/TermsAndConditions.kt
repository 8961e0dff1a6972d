/*
 * Text with a redirect target; both are nullable, and both must be passed at construction.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class TermsAndConditions(
    @SerializedName("text")
    val text: String?,
    @SerializedName("redirect")
    val redirect: String?
)
