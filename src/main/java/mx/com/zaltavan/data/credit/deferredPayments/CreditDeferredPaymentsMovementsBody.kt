/*
 * One transaction in the calculator request; both fields default to null, and only the plan can be
 * changed later.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import com.google.gson.annotations.SerializedName

data class CreditDeferredPaymentsMovementsBody(
  @SerializedName("sequence") private val sequence: String? = null,
  @SerializedName("plan") var plan: String? = null
)
