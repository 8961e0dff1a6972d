/*
 * Describes one guest entry with name, contact, group, attendance and purchase details. Gson maps
 * it from JSON, and it passes between Android components as a Parcelable. Each field carries
 * @Expose and a @SerializedName key that differs in case from the Java name; for example, the key
 * attendanceStatus fills attendancestatus. writeToParcel writes the fourteen fields, and the
 * Parcel constructor reads them back in the same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestInfo implements Parcelable {

    /**
     * The three popup fields are plain strings stored as received; nothing here parses them.
     */
    @Expose
    @SerializedName("popupOwner")
    private String popupowner;
    @Expose
    @SerializedName("popupDelivery")
    private String popupdelivery;
    @Expose
    @SerializedName("popupStore")
    private String popupstore;
    /**
     * Kept as the raw string from the JSON, with no date parsing or format check.
     */
    @Expose
    @SerializedName("dateofPurchase")
    private String dateofpurchase;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("gender")
    private String gender;
    /**
     * attendancestatus and agegroup are primitive ints, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("attendanceStatus")
    private int attendancestatus;
    @Expose
    @SerializedName("ageGroup")
    private int agegroup;
    /**
     * The JSON key emailId maps to emailid, and the getter and setter use the lowercase form too.
     */
    @Expose
    @SerializedName("emailId")
    private String emailid;
    @Expose
    @SerializedName("groupName")
    private String groupname;
    @Expose
    @SerializedName("groupId")
    private String groupid;
    @Expose
    @SerializedName("lastName")
    private String lastname;
    @Expose
    @SerializedName("firstName")
    private String firstname;
    @Expose
    @SerializedName("guestId")
    private String guestid;

    public String getPopupowner() {
        return popupowner;
    }

    public void setPopupowner(String popupowner) {
        this.popupowner = popupowner;
    }

    public String getPopupdelivery() {
        return popupdelivery;
    }

    public void setPopupdelivery(String popupdelivery) {
        this.popupdelivery = popupdelivery;
    }

    public String getPopupstore() {
        return popupstore;
    }

    public void setPopupstore(String popupstore) {
        this.popupstore = popupstore;
    }

    public String getDateofpurchase() {
        return dateofpurchase;
    }

    public void setDateofpurchase(String dateofpurchase) {
        this.dateofpurchase = dateofpurchase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAttendancestatus() {
        return attendancestatus;
    }

    public void setAttendancestatus(int attendancestatus) {
        this.attendancestatus = attendancestatus;
    }

    public int getAgegroup() {
        return agegroup;
    }

    public void setAgegroup(int agegroup) {
        this.agegroup = agegroup;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getGuestid() {
        return guestid;
    }

    public void setGuestid(String guestid) {
        this.guestid = guestid;
    }



    /**
     * Parcelling part
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve strings and two ints go out in field order, with the two ints at positions seven
        // and eight. Moving or inserting a write without the matching read shifts every value
        // after it.
        dest.writeString(popupowner);
        dest.writeString(popupdelivery);
        dest.writeString(popupstore);
        dest.writeString(dateofpurchase) ;
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeInt(attendancestatus);
        dest.writeInt(agegroup);
        dest.writeString(emailid);
        dest.writeString(groupname);
        dest.writeString(groupid);
        dest.writeString(lastname);
        dest.writeString(firstname);
        dest.writeString(guestid);

    }

    /**
     * Gson can use this no-argument constructor to create an instance before it sets the fields.
     */
    public GuestInfo() {}

    @SuppressWarnings("unused")
    protected GuestInfo(Parcel in) {
        // Values are read back in write order; a string written as null returns as null.
        popupowner = in.readString();
        popupdelivery = in.readString();
        popupstore = in.readString();
        dateofpurchase  = in.readString();
        name = in.readString();
        gender = in.readString();
        // The ints are read at the same seventh and eighth positions where writeToParcel put them.
        attendancestatus = in.readInt();
        agegroup = in.readInt();
        emailid = in.readString();
        groupname = in.readString();
        groupid = in.readString();
        lastname  = in.readString();
        firstname = in.readString();
        guestid = in.readString();
    }

    /**
     * Parcel and Bundle use this to rebuild a GuestInfo; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<GuestInfo> CREATOR = new Creator<GuestInfo>() {
        @Override
        public GuestInfo createFromParcel(Parcel in) {
            return new GuestInfo(in);
        }

        @Override
        public GuestInfo[] newArray(int size) {
            return new GuestInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
