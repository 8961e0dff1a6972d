/*
 * Mutable Gson holder grouping promotion sections: an other-promotions object, a carousel list and
 * a third promotions object.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Each section starts as an empty object or list, so missing keys do not leave them null.
 */
class PromotionsDTO {
    @SerializedName("othersPromotions")
    var othersPromotions: OtherPromotionsDTO? = OtherPromotionsDTO()

    @SerializedName("carouselPromotions")
    var carouselPromotions: MutableList<CarouselPromotionsDTO>? = mutableListOf()

    @SerializedName("liverpoolPromotions")
    var liverpoolPromotions: LiverpoolPromotionsDTO? = LiverpoolPromotionsDTO()
}
