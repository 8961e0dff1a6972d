/*
 * Describes one card in the comparator that Gson reads from JSON. It carries links with their
 * labels, the brand, category and image, titled lists of benefits, services and characteristics,
 * and two flags for blocking and enabling the card.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * The three lists are non-nullable and default to empty, yet an explicit JSON null can still leave
 * them null. block is the only mutable field and starts false, while enableCard starts true.
 */
data class CardDetail(
    @SerializedName("link")
    val link: String? = "",
    @SerializedName("block")
    var block: Boolean? = false,
    @SerializedName("brand")
    val brand: String? = "",
    @SerializedName("cardImg")
    val cardImg: String? = "",
    @SerializedName("imgName")
    val imgName: String? = "",
    @SerializedName("benefits")
    val benefits: List<Benefit> = listOf(),
    @SerializedName("category")
    val category: String? = "",
    @SerializedName("linkMore")
    val linkMore: String? = "",
    @SerializedName("services")
    val services: List<String> = listOf(),
    @SerializedName("textLink")
    val textLink: String? = "",
    @SerializedName("textMore")
    val textMore: String? = "",
    @SerializedName("enableCard")
    val enableCard: Boolean? = true,
    @SerializedName("benefitsTitle")
    val benefitsTitle: String? = "",
    @SerializedName("servicesTitle")
    val servicesTitle:String? = "",
    @SerializedName("characteristics")
    val characteristics: List<String> = listOf(),

    )
