/*
 * Describes one companion of a guest, mapped by Gson from the JSON keys named in the
 * @SerializedName annotations; GuestInfo carries a list of these under companionInfo. It repeats
 * most guest fields: group, invitation, table, attendance, age group, gender and names. It adds an
 * action string and a companion id, with plain getters and setters and no validation.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanionInfo  {

    @SerializedName("groupName")
    @Expose
    private String groupName;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * action is stored as free text; the class does not check it against any set of allowed
     * values.
     */
    @SerializedName("action")
    @Expose
    private String action;

    public Integer getInvitationsent() {
        return invitationSent;
    }

    public void setInvitationsent(Integer invitationSent) {
        this.invitationSent = invitationSent;
    }

    /**
     * invitationSent, attendanceStatus and ageGroup are Integer wrappers, so each stays null when
     * its key is absent. Callers that unbox them to int must check for null first, or they get a
     * NullPointerException.
     */
    @SerializedName("invitationSent")
    @Expose
    private Integer invitationSent;


    /**
     * tableAssigned is a String, so whatever the server sends for the table is kept as text and
     * never parsed as a number.
     */
    @SerializedName("tableAssigned")
    @Expose
    private String tableAssigned;

    public String getTableassigned() {
        return tableAssigned;
    }

    public void setTableassigned(String tableAssigned) {
        this.tableAssigned = tableAssigned;
    }

    public Integer getAttendancestatus() {
        return attendanceStatus;
    }

    public void setAttendancestatus(Integer attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    @SerializedName("attendanceStatus")
    @Expose
    private Integer attendanceStatus;



    @SerializedName("ageGroup")
    @Expose
    private Integer ageGroup;


    @SerializedName("gender")
    @Expose
    private String gender;



    public Integer getAgegroup() {
        return ageGroup;
    }

    public void setAgegroup(Integer ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGroupname() {
        return groupName;
    }

    public void setGroupname(String groupName) {
        this.groupName = groupName;
    }

    public String getLastname() {
        return lastName;
    }

    public void setLastname(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstname() {
        return firstName;
    }

    public void setFirstname(String firstName) {
        this.firstName = firstName;
    }

    public String getCompanionId() {
        return companionId;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    /**
     * This is the one identifier field in the class. The setters do not guard it, so it can be
     * changed or set to null after parsing.
     */
    @SerializedName("companionId")
    @Expose
    private String companionId;

}
