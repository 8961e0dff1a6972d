/*
 * Describes one promotional card read from JSON, with display text, an image, a list of benefits,
 * and two redirect targets: one for general navigation and one for requesting the card.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * enable defaults to false but enableCard defaults to true.
 */
data class CardPromotionList(
    @SerializedName("alt")
    val alt: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("benefits")
    val benefits: List<String?> = emptyList(),
    @SerializedName("imageUrl")
    val imageUrl: String? = "",
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @SerializedName("enableCard")
    val enableCard: Boolean? = true,
    @SerializedName("redirectUrl")
    val redirectUrl: String? = "",
    @SerializedName("textRedirectUrl")
    val textRedirectUrl: String? = "",
    @SerializedName("requestCardBtnValue")
    val requestCardBtnValue: String? = "",
    @SerializedName("redirectUrlRequestCard")
    val redirectUrlRequestCard: String? = ""
)
