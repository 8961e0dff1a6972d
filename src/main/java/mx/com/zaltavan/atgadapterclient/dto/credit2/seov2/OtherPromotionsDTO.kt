package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Other-commerce promotions block.
 */
class OtherPromotionsDTO {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subTitle")
    var subTitle: String? = null

    @SerializedName("categories")
    var categories: List<String>? = null

    @SerializedName("promotions")
    var promotions: List<PromotionDTO>? = null
}
