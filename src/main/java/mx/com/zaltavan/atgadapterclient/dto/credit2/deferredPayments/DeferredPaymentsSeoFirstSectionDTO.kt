package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

/**
 * First section of the deferred-payments SEO page.
 */
class DeferredPaymentsSeoFirstSectionDTO {
    @SerializedName("img")
    var img: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("disclaimer")
    var disclaimer: String? = null

    @SerializedName("footer")
    var footer: String? = null
}
