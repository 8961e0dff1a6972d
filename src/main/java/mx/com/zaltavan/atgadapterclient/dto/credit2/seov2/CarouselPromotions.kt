/*
 * Gson-bound title and subtitle over a non-nullable list of Promotion items, which is empty by
 * default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class CarouselPromotions(
    @SerializedName("title")
    val title: String? = "",

    @SerializedName("subtitle")
    val subtitle: String? = "",

    @SerializedName("promotionsList")
    val promotionsList: List<Promotion> = listOf()

)
