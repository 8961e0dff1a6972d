/*
 * One question-and-answer pair in the additional info list; both strings are nullable.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.justMe

import com.google.gson.annotations.SerializedName

class ListAdditionalInfoItem (
    @SerializedName("answer") val answer: String? = null,
    @SerializedName("question") val question: String? = null
)
