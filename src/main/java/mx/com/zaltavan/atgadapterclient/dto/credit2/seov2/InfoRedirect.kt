/*
 * Pairs a title with a Redirect; neither has a default, so an absent JSON key leaves that field
 * null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class InfoRedirect(
    @SerializedName("title") val title : String?,
    @SerializedName("redirect") val redirect : Redirect?
)
