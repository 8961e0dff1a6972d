/*
 * One plan in a term comparison, with its amounts kept as strings as received.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

data class DeferredPaymentsCompareTermItem(
    @SerializedName("plan") val plan: Int? = 0,
    @SerializedName("totalAmount") val totalAmount: String? = "",
    @SerializedName("monthlyAmount") val monthlyAmount: String? = "",
    @SerializedName("commissionAmount") val commissionAmount: String? = "",
    @SerializedName("ivaAmount") val ivaAmount: String? = "",
    var selected: Boolean = false,
)
