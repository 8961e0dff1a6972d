/*
 * Pairs an image string with a nested InfoRedirect object for JSON mapping; either may be null.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class ThirdSection(
    @SerializedName("img")
    val img: String?,
    @SerializedName("infoRedirect")
    val infoRedirect: InfoRedirect?
)
