/*
 * Describes one consultable card that Gson reads from JSON: its name, a text link and a button
 * link with their labels, and an image source with its name.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String that defaults to empty. A key missing from the JSON keeps the
 * empty default, while an explicit JSON null yields null.
 */
data class CardConsult(
    @SerializedName("cardName")
    val cardName: String? = "",
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("textLink")
    val textLink: String? = "",
    @SerializedName("btnLink")
    val btnLink: String? = "",
    @SerializedName("textBtnLink")
    val textBtnLink: String? = "",
    @SerializedName("src")
    val src: String? = "",
    @SerializedName("imgName")
    val imgName: String? = ""
)
