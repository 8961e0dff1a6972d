/*
 * Gson-mapped terms link and its display label, each defaulting to an empty string.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class UlrTerms(
    @SerializedName("termLink")
    val termLink: String? = "",
    @SerializedName("labelTermLink")
    val labelTermLink: String? = ""
)
