package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

/**
 * FAQ block of the flex payments SEO page.
 */
class QuestionsAnswersDTO {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("questions")
    var questions: List<QuestionDTO>? = null
}
