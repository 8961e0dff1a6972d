/*
 * Gson target that holds the quiz list under the "quizzes" key; the setter stores the given list
 * itself, not a copy.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedalliaConfigurationModel implements Serializable {

    @SerializedName("quizzes")
    private List<MedalliaQuizModel> quizzes;

    public List<MedalliaQuizModel> getQuizzes() {
        return quizzes;
    }

    public void setQuizzes(List<MedalliaQuizModel> quizzes) {
        this.quizzes = quizzes;
    }

}
