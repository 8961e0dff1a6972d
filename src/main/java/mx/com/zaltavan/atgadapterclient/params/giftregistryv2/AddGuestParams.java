package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddGuestParams extends BaseParams {

    @SerializedName("ageGroup")
    private String ageGroup;
    @SerializedName("attendanceStatus")
    private String attendanceStatus;
    @SerializedName("companionInfo")
    private String companionInfo;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("lastName")
    private String lastName;

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public void setCompanionInfo(String companionInfo) {
        this.companionInfo = companionInfo;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("ageGroup", ageGroup);
        appendParameter("attendanceStatus", attendanceStatus);
        appendParameter("companionInfo", companionInfo);
        appendParameter("emailId", emailId);
        appendParameter("eventId", eventId);
        appendParameter("firstName", firstName);
        appendParameter("gender", gender);
        appendParameter("groupId", groupId);
        appendParameter("groupName", groupName);
        appendParameter("lastName", lastName);
        return paramsMap;
    }
}
