/*
 * Holds a postal address with its contact names and phone numbers, mapped from camelCase JSON keys
 * by Gson and passed between Android components as a Parcelable. Fields are named in all
 * lowercase, so getters follow those names, for example getPostalcode for the "postalCode" key.
 * The Parcel form is one byte for the event flag followed by 24 strings, written by writeToParcel
 * and read back by the Parcel constructor in one shared fixed order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {
    /**
     * Primitive boolean, so it is false when "assignedToEvent" is absent; its getter uses the get
     * prefix rather than is.
     */
    @Expose
    @SerializedName("assignedToEvent")
    private boolean assignedtoevent;
    /**
     * Kept as a String even though the key reads like an index, so any numeric use needs parsing
     * by the caller.
     */
    @Expose
    @SerializedName("eventRecipientIndex")
    private String eventrecipientindex;
    @Expose
    @SerializedName("nickName")
    private String nickname;
    @Expose
    @SerializedName("otherColony")
    private String othercolony;
    @Expose
    @SerializedName("businessPhoneCode")
    private String businessphonecode;
    @Expose
    @SerializedName("phoneNumber")
    private String phonenumber;
    @Expose
    @SerializedName("particularPhoneCode")
    private String particularphonecode;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Holds the id paired with delegationmunicipality below, just as stateid pairs with state; the
     * two are set independently and nothing here keeps them in step.
     */
    @Expose
    @SerializedName("delegationMunicipalityId")
    private String delegationmunicipalityid;
    @Expose
    @SerializedName("stateId")
    private String stateid;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("businessPhoneNumber")
    private String businessphonenumber;
    @Expose
    @SerializedName("cellular")
    private String cellular;
    @Expose
    @SerializedName("delegationMunicipality")
    private String delegationmunicipality;
    @Expose
    @SerializedName("postalCode")
    private String postalcode;
    @Expose
    @SerializedName("building")
    private String building;
    @Expose
    @SerializedName("interiorNumber")
    private String interiornumber;
    @Expose
    @SerializedName("exteriorNumber")
    private String exteriornumber;
    /**
     * The three free-form address lines are written to the parcel in reverse, address3 first, and
     * must be read in that same reverse order.
     */
    @Expose
    @SerializedName("address3")
    private String address3;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("lastName")
    private String lastname;
    @Expose
    @SerializedName("middleName")
    private String middlename;
    @Expose
    @SerializedName("firstName")
    private String firstname;

    /**
     * Returns the primitive flag, never null.
     */
    public boolean getAssignedtoevent() {
        return assignedtoevent;
    }

    public void setAssignedtoevent(boolean assignedtoevent) {
        this.assignedtoevent = assignedtoevent;
    }

    public String getEventrecipientindex() {
        return eventrecipientindex;
    }

    public void setEventrecipientindex(String eventrecipientindex) {
        this.eventrecipientindex = eventrecipientindex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOthercolony() {
        return othercolony;
    }

    public void setOthercolony(String othercolony) {
        this.othercolony = othercolony;
    }

    public String getBusinessphonecode() {
        return businessphonecode;
    }

    public void setBusinessphonecode(String businessphonecode) {
        this.businessphonecode = businessphonecode;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getParticularphonecode() {
        return particularphonecode;
    }

    public void setParticularphonecode(String particularphonecode) {
        this.particularphonecode = particularphonecode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDelegationmunicipalityid() {
        return delegationmunicipalityid;
    }

    public void setDelegationmunicipalityid(String delegationmunicipalityid) {
        this.delegationmunicipalityid = delegationmunicipalityid;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBusinessphonenumber() {
        return businessphonenumber;
    }

    public void setBusinessphonenumber(String businessphonenumber) {
        this.businessphonenumber = businessphonenumber;
    }

    public String getCellular() {
        return cellular;
    }

    public void setCellular(String cellular) {
        this.cellular = cellular;
    }

    public String getDelegationmunicipality() {
        return delegationmunicipality;
    }

    public void setDelegationmunicipality(String delegationmunicipality) {
        this.delegationmunicipality = delegationmunicipality;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getInteriornumber() {
        return interiornumber;
    }

    public void setInteriornumber(String interiornumber) {
        this.interiornumber = interiornumber;
    }

    public String getExteriornumber() {
        return exteriornumber;
    }

    public void setExteriornumber(String exteriornumber) {
        this.exteriornumber = exteriornumber;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position with no keys, so this write order is the format: the
        // flag becomes byte 1 for true or 0 for false, then the 24 strings follow in declaration
        // order. Adding or moving a field means changing both this method and the Parcel
        // constructor at the same position, or every later string lands in the wrong field.
        dest.writeByte(this.assignedtoevent ? (byte) 1 : (byte) 0);
        // writeString accepts null, and readString returns null for it, so unset fields survive
        // the round trip as null.
        dest.writeString(this.eventrecipientindex);
        dest.writeString(this.nickname);
        dest.writeString(this.othercolony);
        dest.writeString(this.businessphonecode);
        dest.writeString(this.phonenumber);
        dest.writeString(this.particularphonecode);
        dest.writeString(this.country);
        dest.writeString(this.delegationmunicipalityid);
        dest.writeString(this.stateid);
        dest.writeString(this.state);
        dest.writeString(this.city);
        dest.writeString(this.businessphonenumber);
        dest.writeString(this.cellular);
        dest.writeString(this.delegationmunicipality);
        dest.writeString(this.postalcode);
        dest.writeString(this.building);
        dest.writeString(this.interiornumber);
        dest.writeString(this.exteriornumber);
        dest.writeString(this.address3);
        dest.writeString(this.address2);
        dest.writeString(this.address1);
        dest.writeString(this.lastname);
        dest.writeString(this.middlename);
        // firstname is the last value written, matching the final read in the Parcel constructor.
        dest.writeString(this.firstname);
    }

    /**
     * No-argument constructor for Gson and for callers building an address by hand; every string
     * starts null and the flag false.
     */
    public Address() {
    }

    protected Address(Parcel in) {
        // Any nonzero byte reads as true; the writer only ever produces 1 or 0.
        this.assignedtoevent = in.readByte() != 0;
        // From here the 24 readString calls must mirror writeToParcel exactly; swapping two, say
        // state and city, would silently put each value in the other field with no error.
        this.eventrecipientindex = in.readString();
        this.nickname = in.readString();
        this.othercolony = in.readString();
        this.businessphonecode = in.readString();
        this.phonenumber = in.readString();
        this.particularphonecode = in.readString();
        this.country = in.readString();
        this.delegationmunicipalityid = in.readString();
        this.stateid = in.readString();
        this.state = in.readString();
        this.city = in.readString();
        this.businessphonenumber = in.readString();
        this.cellular = in.readString();
        this.delegationmunicipality = in.readString();
        this.postalcode = in.readString();
        this.building = in.readString();
        this.interiornumber = in.readString();
        this.exteriornumber = in.readString();
        this.address3 = in.readString();
        this.address2 = in.readString();
        this.address1 = in.readString();
        this.lastname = in.readString();
        this.middlename = in.readString();
        this.firstname = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a byte and strings, with no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild Address objects and arrays of
     * them.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
