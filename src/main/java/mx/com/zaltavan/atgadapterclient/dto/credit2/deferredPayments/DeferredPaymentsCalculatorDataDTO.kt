/*
 * Calculator payload holding the list of compared terms and the deferred amount as a string.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

data class DeferredPaymentsCalculatorDataDTO(
    @SerializedName("compareTerms") val compareTerms: List<DeferredPaymentsCompareTermItem>? = listOf(),
    @SerializedName("deferredAmount") val deferredAmount: String = ""
)
