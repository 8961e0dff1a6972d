package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;

/**
 * A companion of a guest, inside Guestinfodetail.
 */
public class Companioninfodetail {

    @SerializedName("agegroup")
    private String agegroup;
    @SerializedName("attendancestatus")
    private String attendancestatus;
    @SerializedName("companionid")
    private String companionid;
    @SerializedName("emailid")
    private String emailid;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("groupid")
    private String groupid;
    @SerializedName("groupname")
    private String groupname;
    @SerializedName("lastname")
    private String lastname;

    public String getAgegroup() {
        return agegroup;
    }

    public String getAttendancestatus() {
        return attendancestatus;
    }

    public String getCompanionid() {
        return companionid;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getGender() {
        return gender;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getLastname() {
        return lastname;
    }
}
