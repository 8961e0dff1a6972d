/*
 * One month group from the response: its label from "month" and the payments listed under it, each
 * built by Gson.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class HistoricBillersMonthsDTO(
    @SerializedName("type")
    private val type: String? = "",
    @SerializedName("month")
    val month: String? = "",
    @SerializedName("payments")
    val payments: List<HistoricBillersMonthsPaymentsDTO>? = arrayListOf()
)
