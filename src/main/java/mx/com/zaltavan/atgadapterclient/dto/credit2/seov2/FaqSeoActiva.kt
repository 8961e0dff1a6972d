/*
 * Groups FaqQuestionsActiva question-answer pairs under a category name; the list defaults to
 * empty.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class FaqSeoActiva(

    @SerializedName("category")
    var category: String = "",

    @SerializedName("questions")
    var questions: List<FaqQuestionsActiva> = listOf()

)
