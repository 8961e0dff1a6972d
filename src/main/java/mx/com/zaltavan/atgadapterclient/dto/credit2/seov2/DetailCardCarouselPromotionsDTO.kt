/*
 * Gson-mapped carousel header with an untyped promotions payload.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class DetailCardCarouselPromotionsDTO(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @SerializedName("promotionsList")
    val promotionsList: Any? = null
)
