/*
 * Carries one info card read from JSON: title, description, image URL, and a redirect target with
 * its label, each nullable and defaulting to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class CardInfo(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = "",
    @SerializedName("redirect")
    val redirect: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("redirectLabel")
    val redirectLabel: String? = ""
)
