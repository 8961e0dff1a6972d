/*
 * Carries a term id, a card id and a monthly amount, each as a string.
 */
package mx.com.zaltavan.data.credit.detail

import com.google.gson.annotations.SerializedName

data class FlexPaymentsCalculatorModel (
    @SerializedName("termId") val termId: String,
    @SerializedName("cardId") val cardId: String,
    @SerializedName("amountToMonth") val payToMonth: String
)
