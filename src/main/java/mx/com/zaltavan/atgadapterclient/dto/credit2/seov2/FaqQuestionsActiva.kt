/*
 * Pairs one question with its answer text for Gson mapping, with both defaulting to empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class FaqQuestionsActiva(

    @SerializedName("answer")
    var answer: String = "",

    @SerializedName("question")
    var question: String = ""

)
