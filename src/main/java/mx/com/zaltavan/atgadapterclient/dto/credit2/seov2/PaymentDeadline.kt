/*
 * Gson-mapped payment deadline record holding term, factor, plan id and payment rate, all nullable
 * strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class PaymentDeadline(
    @SerializedName("term")
    val term: String?,
    @SerializedName("factor")
    val factor: String?,
    @SerializedName("idPlan")
    val idPlan: String?,
    @SerializedName("paymentRate")
    val paymentRate: String?
)
