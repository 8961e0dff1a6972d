/*
 * Holds one answer and its question text, mapped from JSON by Gson.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

data class FaqItem(
    @SerializedName("answer")
    val answer: String? = "",

    @SerializedName("questions")
    val questions: String? = ""
)
