package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Payment info block of the how-to-pay SEO page.
 */
class InfoPaymentDTO {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("list")
    var list: List<String>? = null
}
