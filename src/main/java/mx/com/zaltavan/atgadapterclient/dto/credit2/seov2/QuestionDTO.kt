package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * One FAQ entry.
 */
class QuestionDTO {
    @SerializedName("question")
    var question: String? = null

    @SerializedName("answer")
    var answer: String? = null
}
