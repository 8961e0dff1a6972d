package mx.com.zaltavan.atgadapterclient.params.account;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class UpdateProfileParams extends BaseParams {

    @SerializedName("birthDay")
    private String birthDay;
    @SerializedName("birthMonth")
    private String birthMonth;
    @SerializedName("birthYear")
    private String birthYear;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("maternalName")
    private String maternalName;

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaternalName(String maternalName) {
        this.maternalName = maternalName;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("birthDay", birthDay);
        appendParameter("birthMonth", birthMonth);
        appendParameter("birthYear", birthYear);
        appendParameter("email", email);
        appendParameter("firstName", firstName);
        appendParameter("gender", gender);
        appendParameter("lastName", lastName);
        appendParameter("maternalName", maternalName);
        return paramsMap;
    }
}
