/*
 * Wraps a JSON "terms" list of compared plan items, empty by default.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.deferredPayments

import com.google.gson.annotations.SerializedName

data class DeferredPaymentsCompareTerms(
    @SerializedName("terms") val terms: List<DeferredPaymentsCompareTermItem>? = listOf()
)
