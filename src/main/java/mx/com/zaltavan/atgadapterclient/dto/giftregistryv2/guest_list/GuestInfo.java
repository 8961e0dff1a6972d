/*
 * Models one guest row of the guest list, parsed by Gson from the keys in its @SerializedName
 * annotations; GuestListDto holds a list of these under guestInfo. Besides names, id, group, table
 * and gender, it carries Integer codes for invitation, attendance and age group, an isOwner flag
 * and a nested list of CompanionInfo. It only stores values; no field is computed from another.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GuestInfo implements Serializable {

    @SerializedName("groupName")
    @Expose
    private String groupName;


    /**
     * invitationSent is an Integer rather than an int, so an absent key stays null instead of 0,
     * and unboxing it without a check throws a NullPointerException.
     */
    @SerializedName("invitationSent")
    @Expose
    private Integer invitationSent;

    /**
     * This is null when the JSON omits companionInfo, so callers that iterate it must guard
     * against null as well as an empty list.
     */
    @SerializedName("companionInfo")
    @Expose
    private List<CompanionInfo> companionInfo;

    public List<CompanionInfo> getCompanioninfo() {
        return companionInfo;
    }

    public void setCompanioninfo(List<CompanionInfo> companionInfo) {
        this.companionInfo = companionInfo;
    }

    public Integer getInvitationsent() {
        return invitationSent;
    }

    public void setInvitationsent(Integer invitationSent) {
        this.invitationSent = invitationSent;
    }

    /**
     * The table is kept as text and is neither parsed nor validated.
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

    /**
     * This returns the Boolean wrapper, which is null when isOwner is absent. Using it directly in
     * an if or a negation throws a NullPointerException, so compare with Boolean.TRUE.equals
     * instead.
     */
    public Boolean getIsowner() {
        return isOwner;
    }

    public void setIsowner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;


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

    public String getGuestid() {
        return guestId;
    }

    public void setGuestid(String guestId) {
        this.guestId = guestId;
    }

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    /**
     * The class does not check guestId for presence or uniqueness.
     */
    @SerializedName("guestId")
    @Expose
    private String guestId;

}
