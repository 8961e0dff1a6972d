/*
 * Holds a type string and the list of scheduled payments, which starts empty until deserialization
 * fills it.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class ScheduledBillersDataDTO (
    @SerializedName("type")
    private var type: String? = "",

    @SerializedName("payments")
    var payments: List<ScheduledBillersPaymentsDTO>? = mutableListOf()
)
