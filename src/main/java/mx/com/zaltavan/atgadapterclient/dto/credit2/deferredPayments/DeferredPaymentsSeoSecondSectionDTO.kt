package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

/**
 * Second section of the deferred-payments SEO page.
 */
class DeferredPaymentsSeoSecondSectionDTO {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null
}
