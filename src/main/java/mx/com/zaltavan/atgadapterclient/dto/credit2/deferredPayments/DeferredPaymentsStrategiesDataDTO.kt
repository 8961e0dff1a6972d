/*
 * Wraps the strategies list, which stays null when the key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

class DeferredPaymentsStrategiesDataDTO {
    @SerializedName("strategies")
    var strategies: List<DeferredPaymentsStrategy>? = null
}
