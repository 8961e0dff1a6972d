/*
 * Holds the response's data block: a type string and the biller groups, each read by Gson under
 * its JSON name.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class PaymentHubBillersDataDTO(
    @SerializedName("type")
    private val type: String? = "",
    @SerializedName("groups")
    val groups: List<PaymentHubGroupsDTO> = ArrayList()
)
