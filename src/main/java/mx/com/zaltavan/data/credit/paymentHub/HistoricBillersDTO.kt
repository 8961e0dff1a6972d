/*
 * Top-level Gson response with a code and a description, beside a "data" object whose months list
 * carries the payments.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class HistoricBillersDTO(
    @SerializedName("code")
    private val code: String? = "",
    @SerializedName("description")
    private val description: String? = "",
    @SerializedName("data")
    val data: HistoricBillersDataDTO? = HistoricBillersDataDTO()
)
