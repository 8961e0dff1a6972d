package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

/**
 * Terms block of the deferred-payments SEO page.
 */
class DeferredPaymentsSeoTermsDTO {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("button")
    var button: String? = null

    @SerializedName("link")
    var link: String? = null
}
