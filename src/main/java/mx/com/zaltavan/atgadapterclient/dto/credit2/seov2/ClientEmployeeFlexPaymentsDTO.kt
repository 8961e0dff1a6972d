/*
 * Gson-bound content for a page, with each property tied to the JSON key in its annotation.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.seov2

import com.google.gson.annotations.SerializedName

class ClientEmployeeFlexPaymentsDTO {
    @SerializedName("steps")
    var steps: StepsDTO? = StepsDTO()
    @SerializedName("terms")
    var terms: String? = ""
    @SerializedName("title")
    var title: String? = ""
    @SerializedName("imgHeader")
    var imgHeader: String? = ""
    @SerializedName("stepsText")
    var stepsText: String? = ""
    @SerializedName("description")
    var description: String? = ""
    @SerializedName("questionsAndAnswers")
    var questionsAndAnswers: QuestionsAnswersDTO? = QuestionsAnswersDTO()
}
