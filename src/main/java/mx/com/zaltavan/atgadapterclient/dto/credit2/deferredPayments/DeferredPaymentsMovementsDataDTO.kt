/*
 * Carries the movements payload: plans and transactions. When a key is absent, grouped stays true
 * and accumulated stays empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

class DeferredPaymentsMovementsDataDTO {
    @SerializedName("plans")
    var plans: List<DeferredPaymentsPlan>? = listOf()

    @SerializedName("transactions")
    var transactions: List<DeferredPaymentsMovement>? = listOf()

    @SerializedName("grouped")
    var grouped: Boolean = true

    @SerializedName("accumulated")
    var accumulated: String = ""
}
