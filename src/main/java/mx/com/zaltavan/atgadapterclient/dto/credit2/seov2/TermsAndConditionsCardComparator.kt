/*
 * Text and redirect pair shaped like TermsAndConditions, but both fall back to empty strings when
 * omitted.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class TermsAndConditionsCardComparator(
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("redirect")
    val redirect: String? = ""
)
