package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BaseGuestInfo {

    @SerializedName("ageGroup")
    protected Integer ageGroup;
    @SerializedName("checked")
    protected boolean checked;
    @SerializedName("firstName")
    protected String firstName;
    @SerializedName("lastName")
    protected String lastName;
    @SerializedName("gender")
    protected String gender;
    @SerializedName("groupName")
    protected String groupName;

    public Integer getAgeGroup() {
        return ageGroup;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getGroupName() {
        return groupName;
    }
}
