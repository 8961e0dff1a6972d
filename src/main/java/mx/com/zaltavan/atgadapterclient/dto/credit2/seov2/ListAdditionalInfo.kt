/*
 * Holds one question and its answer; both are nullable strings that default to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class ListAdditionalInfo(
    @SerializedName("answer") val answer: String? = "",
    @SerializedName("question") val question: String? = ""
)
