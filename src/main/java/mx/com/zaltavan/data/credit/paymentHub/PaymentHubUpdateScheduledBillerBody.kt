/*
 * Request body for a scheduled-payment update, serialized under the JSON keys alias and enabled.
 */
package mx.com.zaltavan.data.credit.paymentHub

import com.google.gson.annotations.SerializedName

data class PaymentHubUpdateScheduledBillerBody(
    @SerializedName("alias")
    private val alias: String,
    @SerializedName("enabled")
    private val enabled: String
)
