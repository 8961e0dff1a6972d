/*
 * Consult card: a title, a card name, an image source and a link, plus two label strings for a
 * text link and a button link, all nullable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class JustMeConsultCard (
    @SerializedName("textLinkLabel") val textLinkLabel: String? = null,
    @SerializedName("textBtnLinkLabel") val textBtnLinkLabel: String? = null,
    @SerializedName("cardName") val cardName: String? = null,
    @SerializedName("src") val src: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("title") val title: String? = null
)
