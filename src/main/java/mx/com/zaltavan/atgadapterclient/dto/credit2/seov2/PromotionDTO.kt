package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * One promotion of the credit SEO pages.
 */
class PromotionDTO {
    @SerializedName("id")
    var id: String? = ""

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("thumbnail")
    var thumbnail: String? = ""

    @SerializedName("startDate")
    var startDate: String? = ""

    @SerializedName("endDate")
    var endDate: String? = ""

    @SerializedName("moreInfo")
    var moreInfo: List<PromotionMoreInfoDTO>? = null

    /**
     * Set by the presenter from the dates, not read from the response.
     */
    var visible: Boolean = true

    var isVisible: Boolean
        get() = visible
        @JvmName("setIsVisible") set(value) { visible = value }
}
