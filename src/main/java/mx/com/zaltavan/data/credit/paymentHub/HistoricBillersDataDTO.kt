/*
 * Gson model for the "data" object. If the "months" key is missing, the list stays empty rather
 * than null.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class HistoricBillersDataDTO(
    @SerializedName("type")
    private val type: String? = "",
    @SerializedName("months")
    val months: List<HistoricBillersMonthsDTO>? = arrayListOf()
)
