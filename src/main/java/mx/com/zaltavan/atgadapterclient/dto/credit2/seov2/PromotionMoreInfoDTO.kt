/*
 * Mutable Gson holder for a promotion's detail view: titles, subtitle, coverage, category, image
 * URL, description and a link with its text.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Every property starts as an empty string, so keys missing from the JSON stay empty rather than
 * null.
 */
class PromotionMoreInfoDTO {
    @SerializedName("title")
    var title: String? = ""

    /**
     * The JSON key title_2 maps to title2, so renaming the property leaves the wire format
     * unchanged.
     */
    @SerializedName("title_2")
    var title2: String? = ""

    @SerializedName("subtitle")
    var subtitle: String? = ""

    @SerializedName("coverage")
    var coverage: String? = ""

    @SerializedName("category")
    var category: String? = ""

    @SerializedName("urlImage")
    var urlImage: String? = ""

    @SerializedName("description")
    var description: String? = ""

    @SerializedName("addressLink")
    var addressLink: String? = ""

    @SerializedName("addressLinkText")
    var addressLinkText: String? = ""
}
