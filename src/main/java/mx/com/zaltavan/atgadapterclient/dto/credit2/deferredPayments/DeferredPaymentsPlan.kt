/*
 * Describes one plan option. All parameters have defaults, which gives Gson a no-argument
 * constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

data class DeferredPaymentsPlan(
    @SerializedName("plan") val plan: Int = 0,
    @SerializedName("term") val term: Int = 0,
    @SerializedName("factor") val factor: String = "",
    @SerializedName("rate") val rate: String? = ""
)
