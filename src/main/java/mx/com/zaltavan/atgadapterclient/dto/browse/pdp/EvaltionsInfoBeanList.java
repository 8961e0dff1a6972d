package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class EvaltionsInfoBeanList {

    @SerializedName("comment")
    private String comment;
    @SerializedName("commentDate")
    private String commentDate;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("grade")
    private String grade;
    @SerializedName("lastName")
    private String lastName;

    public String getComment() {
        return comment;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGrade() {
        return grade;
    }

    public String getLastName() {
        return lastName;
    }
}
