package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Own promotions carousel block.
 */
class LiverpoolPromotionsDTO {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("carouselPromotions")
    var carouselPromotions: List<PromotionDTO>? = null
}
