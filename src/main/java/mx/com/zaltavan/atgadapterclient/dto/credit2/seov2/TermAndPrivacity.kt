/*
 * Groups a link and its label with separate terms and privacy URL objects; the empty-string
 * defaults apply when Kotlin callers omit those arguments.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class TermAndPrivacity(
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("ulrTerms")
    val ulrTerms: UlrTerms?,
    @SerializedName("linkLabel")
    val linkLabel: String? = "",
    @SerializedName("urlPrivacity")
    val urlPrivacity: UrlPrivacity?
)
