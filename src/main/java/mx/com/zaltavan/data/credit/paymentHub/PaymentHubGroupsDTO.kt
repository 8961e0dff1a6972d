/*
 * Maps one group of billers from JSON: a type, a group name and its billers, with the list
 * defaulting to empty.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class PaymentHubGroupsDTO(
    @SerializedName("type")
    private val type: String? = "",
    @SerializedName("group")
    val group: String? = "",
    @SerializedName("billers")
    val billers: List<PaymentHubBillersDTO> = ArrayList()
)
