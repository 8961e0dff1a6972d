package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and missing keys keep these
 * defaults.
 */
data class DeferredPaymentsMovement(
    @SerializedName("sequenceNumber") var sequenceNumber: Int? = 0,
    @SerializedName("description") var description: String? = "",
    @SerializedName("store") var store: String? = "",
    @SerializedName("plan") var plan: Int? = 0,
    @SerializedName("transaction") var transaction: String? = "",
    @SerializedName("amount") var amount: String? = "",
    @SerializedName("mcc") var mcc: String? = "",
    @SerializedName("date") var date: String? = "",
    @SerializedName("compareTerms") val compareTerms: DeferredPaymentsCompareTerms = DeferredPaymentsCompareTerms(),
    var selected: Boolean = false,
    var termSelected: DeferredPaymentsPlan = DeferredPaymentsPlan())
