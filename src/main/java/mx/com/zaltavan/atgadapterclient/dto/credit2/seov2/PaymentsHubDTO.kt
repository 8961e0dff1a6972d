/*
 * Top-level Gson model of the payments hub page, gathering FAQ items, the hub header,
 * payment-method sections and terms into one object.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * Only faq has a default; the other six sections do not, so Kotlin callers must pass each one,
 * though any may be null.
 */
data class PaymentsHubDTO(
    @SerializedName("faq")
    val faq: List<FaqItem>? = mutableListOf(),
    @SerializedName("noMoreLines")
    val noMoreLines: NoMoreLines?,
    @SerializedName("paymentsHub")
    val paymentsHub: PaymentsHub?,
    @SerializedName("howPayServices")
    val howPayServices: HowPayServices?,
    @SerializedName("termAndPrivacity")
    val termAndPrivacity: TermAndPrivacity?,
    @SerializedName("wherePayServices")
    val wherePayServices: WherePayServices?,
    @SerializedName("whyPlanYourPayments")
    val whyPlanYourPayments: WhyPlanYourPayments?
)
