/*
 * Gson request body for the deferred-payments validate call, where each private field is
 * serialized under the JSON name in its annotation.
 */
package mx.com.zaltavan.data.credit.deferredPayments

import com.google.gson.annotations.SerializedName

/**
 * Only the two balance fields have defaults (an empty string), so cardId, grouped, strategyId and
 * the transactions list must always be supplied.
 */
data class CreditDeferredPaymentsValidatorBody (
    @SerializedName("cardId")
    private val cardId: Int,

    @SerializedName("grouped")
    private val grouped: Boolean,

    @SerializedName("planTotalBalance")
    private val planTotalBalance: String? = "",

    @SerializedName("calculatedTotalBalance")
    private val calculatedTotalBalance: String? = "",

    @SerializedName("strategyId")
    private val strategyId: Int,

    @SerializedName("transactions")
    private val transactions: List<CreditDeferredPaymentsMovementsBody>
)
