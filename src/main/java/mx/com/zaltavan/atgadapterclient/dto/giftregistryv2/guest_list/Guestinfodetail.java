package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Guestinfodetail {

    @SerializedName("agegroup")
    private String agegroup;
    @SerializedName("attendancestatus")
    private String attendancestatus;
    @SerializedName("companioninfodetail")
    private List<Companioninfodetail> companioninfodetail;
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
    @SerializedName("guestid")
    private String guestid;
    @SerializedName("lastname")
    private String lastname;

    public String getAgegroup() {
        return agegroup;
    }

    public String getAttendancestatus() {
        return attendancestatus;
    }

    public List<Companioninfodetail> getCompanioninfodetail() {
        return companioninfodetail;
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

    public String getGuestid() {
        return guestid;
    }

    public String getLastname() {
        return lastname;
    }
}
