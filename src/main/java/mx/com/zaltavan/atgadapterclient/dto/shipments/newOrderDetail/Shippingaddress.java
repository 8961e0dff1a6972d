/*
 * Holds one shipping address as Gson reads it from JSON, and lets Android pass it between
 * components as a Parcel. Gson fills the private fields by reflection, matching each JSON key
 * named in @SerializedName to its field, while the getters and setters only read or replace one
 * field each. writeToParcel flattens each of the 31 fields in one fixed order, and the protected
 * Parcel constructor reads them back in that same order when CREATOR is called. The two boolean
 * fields travel as one byte each, and every other field travels as a nullable string. Any field
 * added, removed or reordered must change writeToParcel and the Parcel constructor together, or
 * every later value lands in the wrong field.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has no equals, hashCode or toString, so two instances holding the same values compare
 * unequal and print as object identities.
 */
public class Shippingaddress implements Parcelable {

    @Expose
    @SerializedName("lastName")
    private String lastname;
    @Expose
    @SerializedName("addressType")
    private String addresstype;
    /**
     * This is a primitive boolean, so a missing or null "isDefaultAddress" key leaves it false,
     * and callers cannot tell an absent value from an explicit false.
     */
    @Expose
    @SerializedName("isDefaultAddress")
    private boolean isdefaultaddress;
    /**
     * The phone numbers and their codes are kept as String, so leading zeros and formatting
     * characters survive exactly as sent. Nothing here validates a number or joins a code to its
     * number.
     */
    @Expose
    @SerializedName("particularPhoneNumber")
    private String particularphonenumber;
    @Expose
    @SerializedName("particularPhoneCode")
    private String particularphonecode;
    @Expose
    @SerializedName("businessPhoneNumber")
    private String businessphonenumber;
    @Expose
    @SerializedName("businessPhoneCode")
    private String businessphonecode;
    @Expose
    @SerializedName("cellularPhoneNumber")
    private String cellularphonenumber;
    /**
     * The name keys spell "neighbourhood" but the id key spells "neighborhoodId", and the field
     * names follow the same spellings. A payload must use exactly these keys for the values to
     * bind.
     */
    @Expose
    @SerializedName("otherNeighbourhood")
    private String otherneighbourhood;
    @Expose
    @SerializedName("neighbourhood")
    private String neighbourhood;
    @Expose
    @SerializedName("neighborhoodId")
    private String neighborhoodid;
    /**
     * The neighbourhood, delegationMunicipality and state levels are each stored twice, as a name
     * and as an id string. No code here keeps a name consistent with its id, so setting one leaves
     * the other unchanged.
     */
    @Expose
    @SerializedName("delegationMunicipality")
    private String delegationmunicipality;
    @Expose
    @SerializedName("delegationMunicipalityId")
    private String delegationmunicipalityid;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("stateId")
    private String stateid;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * The postal code is a String, so a code such as "01000" keeps its leading zero, where a
     * numeric field would turn it into 1000.
     */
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
     * address3, address2 and address1 are declared in reverse order, and writeToParcel and the
     * Parcel constructor follow this declaration order, not the numeric order.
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
    /**
     * This is the second primitive boolean. Like isdefaultaddress, it stays false when its key is
     * missing, and it is parcelled as a single byte between address1 and maternallastname.
     */
    @Expose
    @SerializedName("isEventAssociated")
    private boolean iseventassociated;
    /**
     * The keys "maternalLastname" and "paternalLastname" use a lower-case n, unlike "lastName".
     * These name fields are independent, and nothing here builds one from the others.
     */
    @Expose
    @SerializedName("maternalLastname")
    private String maternallastname;
    @Expose
    @SerializedName("paternalLastname")
    private String paternallastname;
    @Expose
    @SerializedName("middleName")
    private String middlename;
    @Expose
    @SerializedName("firstName")
    private String firstname;
    @Expose
    @SerializedName("nickName")
    private String nickname;
    /**
     * repositoryid is the last value written to and read from the parcel. New fields appended
     * after it must go at the end of both writeToParcel and the Parcel constructor to keep
     * positions aligned.
     */
    @Expose
    @SerializedName("repositoryId")
    private String repositoryid;

    /**
     * 
     * @return
     *     The lastname
     */
    public String getLastname() {
        return lastname;
    }

    /**
     * 
     * @param lastname
     *     The lastname
     */
    public void setLastname(String lastname) {
        // Setters store the value as given, including null. A null string is written to the parcel
        // as null and read back as null.
        this.lastname = lastname;
    }

    /**
     * 
     * @return
     *     The addresstype
     */
    public String getAddresstype() {
        return addresstype;
    }

    /**
     * 
     * @param addresstype
     *     The addresstype
     */
    public void setAddresstype(String addresstype) {
        this.addresstype = addresstype;
    }

    /**
     * 
     * @return
     *     The isdefaultaddress
     */
    public boolean getIsdefaultaddress() {
        // Gson binds through the field and its @SerializedName, not through this accessor, so
        // renaming this getter or its setter does not change the JSON key.
        return isdefaultaddress;
    }

    /**
     * 
     * @param isdefaultaddress
     *     The isdefaultaddress
     */
    public void setIsdefaultaddress(boolean isdefaultaddress) {
        // Changing a value after writeToParcel has run does not affect a parcel already written,
        // because the parcel holds the bytes captured at that moment.
        this.isdefaultaddress = isdefaultaddress;
    }

    /**
     * 
     * @return
     *     The particularphonenumber
     */
    public String getParticularphonenumber() {
        return particularphonenumber;
    }

    /**
     * 
     * @param particularphonenumber
     *     The particularphonenumber
     */
    public void setParticularphonenumber(String particularphonenumber) {
        this.particularphonenumber = particularphonenumber;
    }

    /**
     * 
     * @return
     *     The particularphonecode
     */
    public String getParticularphonecode() {
        return particularphonecode;
    }

    /**
     * 
     * @param particularphonecode
     *     The particularphonecode
     */
    public void setParticularphonecode(String particularphonecode) {
        this.particularphonecode = particularphonecode;
    }

    /**
     * 
     * @return
     *     The businessphonenumber
     */
    public String getBusinessphonenumber() {
        return businessphonenumber;
    }

    /**
     * 
     * @param businessphonenumber
     *     The businessphonenumber
     */
    public void setBusinessphonenumber(String businessphonenumber) {
        this.businessphonenumber = businessphonenumber;
    }

    /**
     * 
     * @return
     *     The businessphonecode
     */
    public String getBusinessphonecode() {
        return businessphonecode;
    }

    /**
     * 
     * @param businessphonecode
     *     The businessphonecode
     */
    public void setBusinessphonecode(String businessphonecode) {
        this.businessphonecode = businessphonecode;
    }

    /**
     * 
     * @return
     *     The cellularphonenumber
     */
    public String getCellularphonenumber() {
        return cellularphonenumber;
    }

    /**
     * 
     * @param cellularphonenumber
     *     The cellularphonenumber
     */
    public void setCellularphonenumber(String cellularphonenumber) {
        this.cellularphonenumber = cellularphonenumber;
    }

    /**
     * 
     * @return
     *     The otherneighbourhood
     */
    public String getOtherneighbourhood() {
        return otherneighbourhood;
    }

    /**
     * 
     * @param otherneighbourhood
     *     The otherneighbourhood
     */
    public void setOtherneighbourhood(String otherneighbourhood) {
        this.otherneighbourhood = otherneighbourhood;
    }

    /**
     * 
     * @return
     *     The neighbourhood
     */
    public String getNeighbourhood() {
        return neighbourhood;
    }

    /**
     * 
     * @param neighbourhood
     *     The neighbourhood
     */
    public void setNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    /**
     * 
     * @return
     *     The neighborhoodid
     */
    public String getNeighborhoodid() {
        return neighborhoodid;
    }

    /**
     * 
     * @param neighborhoodid
     *     The neighborhoodid
     */
    public void setNeighborhoodid(String neighborhoodid) {
        this.neighborhoodid = neighborhoodid;
    }

    /**
     * 
     * @return
     *     The delegationmunicipality
     */
    public String getDelegationmunicipality() {
        return delegationmunicipality;
    }

    /**
     * 
     * @param delegationmunicipality
     *     The delegationmunicipality
     */
    public void setDelegationmunicipality(String delegationmunicipality) {
        this.delegationmunicipality = delegationmunicipality;
    }

    /**
     * 
     * @return
     *     The delegationmunicipalityid
     */
    public String getDelegationmunicipalityid() {
        return delegationmunicipalityid;
    }

    /**
     * 
     * @param delegationmunicipalityid
     *     The delegationmunicipalityid
     */
    public void setDelegationmunicipalityid(String delegationmunicipalityid) {
        this.delegationmunicipalityid = delegationmunicipalityid;
    }

    /**
     * 
     * @return
     *     The city
     */
    public String getCity() {
        return city;
    }

    /**
     * 
     * @param city
     *     The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 
     * @return
     *     The state
     */
    public String getState() {
        return state;
    }

    /**
     * 
     * @param state
     *     The state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * 
     * @return
     *     The stateid
     */
    public String getStateid() {
        return stateid;
    }

    /**
     * 
     * @param stateid
     *     The stateid
     */
    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    /**
     * 
     * @return
     *     The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The postalcode
     */
    public String getPostalcode() {
        return postalcode;
    }

    /**
     * 
     * @param postalcode
     *     The postalcode
     */
    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    /**
     * 
     * @return
     *     The building
     */
    public String getBuilding() {
        return building;
    }

    /**
     * 
     * @param building
     *     The building
     */
    public void setBuilding(String building) {
        this.building = building;
    }

    /**
     * 
     * @return
     *     The interiornumber
     */
    public String getInteriornumber() {
        return interiornumber;
    }

    /**
     * 
     * @param interiornumber
     *     The interiornumber
     */
    public void setInteriornumber(String interiornumber) {
        this.interiornumber = interiornumber;
    }

    /**
     * 
     * @return
     *     The exteriornumber
     */
    public String getExteriornumber() {
        return exteriornumber;
    }

    /**
     * 
     * @param exteriornumber
     *     The exteriornumber
     */
    public void setExteriornumber(String exteriornumber) {
        this.exteriornumber = exteriornumber;
    }

    /**
     * 
     * @return
     *     The address3
     */
    public String getAddress3() {
        return address3;
    }

    /**
     * 
     * @param address3
     *     The address3
     */
    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    /**
     * 
     * @return
     *     The address2
     */
    public String getAddress2() {
        return address2;
    }

    /**
     * 
     * @param address2
     *     The address2
     */
    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    /**
     * 
     * @return
     *     The address1
     */
    public String getAddress1() {
        return address1;
    }

    /**
     * 
     * @param address1
     *     The address1
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * 
     * @return
     *     The iseventassociated
     */
    public boolean getIseventassociated() {
        // Like getIsdefaultaddress, this getter uses a get prefix on a primitive boolean and
        // returns false whenever the key was absent from the JSON.
        return iseventassociated;
    }

    /**
     * 
     * @param iseventassociated
     *     The iseventassociated
     */
    public void setIseventassociated(boolean iseventassociated) {
        this.iseventassociated = iseventassociated;
    }

    /**
     * 
     * @return
     *     The maternallastname
     */
    public String getMaternallastname() {
        return maternallastname;
    }

    /**
     * 
     * @param maternallastname
     *     The maternallastname
     */
    public void setMaternallastname(String maternallastname) {
        this.maternallastname = maternallastname;
    }

    /**
     * 
     * @return
     *     The paternallastname
     */
    public String getPaternallastname() {
        return paternallastname;
    }

    /**
     * 
     * @param paternallastname
     *     The paternallastname
     */
    public void setPaternallastname(String paternallastname) {
        this.paternallastname = paternallastname;
    }

    /**
     * 
     * @return
     *     The middlename
     */
    public String getMiddlename() {
        return middlename;
    }

    /**
     * 
     * @param middlename
     *     The middlename
     */
    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    /**
     * 
     * @return
     *     The firstname
     */
    public String getFirstname() {
        return firstname;
    }

    /**
     * 
     * @param firstname
     *     The firstname
     */
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * 
     * @return
     *     The nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 
     * @param nickname
     *     The nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 
     * @return
     *     The repositoryid
     */
    public String getRepositoryid() {
        return repositoryid;
    }

    /**
     * 
     * @param repositoryid
     *     The repositoryid
     */
    public void setRepositoryid(String repositoryid) {
        this.repositoryid = repositoryid;
    }


    /**
     * Returns 0 because no field is a file descriptor; in this bitmask only
     * CONTENTS_FILE_DESCRIPTOR has a defined meaning.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields as a flat sequence with no names or length header, so the reader depends
     * entirely on position. flags is not consulted because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastname);
        dest.writeString(this.addresstype);
        // The boolean becomes one byte: 1 for true, 0 for false.
        dest.writeByte(this.isdefaultaddress ? (byte) 1 : (byte) 0);
        dest.writeString(this.particularphonenumber);
        dest.writeString(this.particularphonecode);
        dest.writeString(this.businessphonenumber);
        dest.writeString(this.businessphonecode);
        dest.writeString(this.cellularphonenumber);
        dest.writeString(this.otherneighbourhood);
        dest.writeString(this.neighbourhood);
        dest.writeString(this.neighborhoodid);
        dest.writeString(this.delegationmunicipality);
        dest.writeString(this.delegationmunicipalityid);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.stateid);
        dest.writeString(this.country);
        dest.writeString(this.postalcode);
        dest.writeString(this.building);
        dest.writeString(this.interiornumber);
        dest.writeString(this.exteriornumber);
        dest.writeString(this.address3);
        dest.writeString(this.address2);
        dest.writeString(this.address1);
        // This write must stay between address1 and maternallastname, matching the read at the
        // same position in the Parcel constructor.
        dest.writeByte(this.iseventassociated ? (byte) 1 : (byte) 0);
        dest.writeString(this.maternallastname);
        dest.writeString(this.paternallastname);
        dest.writeString(this.middlename);
        dest.writeString(this.firstname);
        dest.writeString(this.nickname);
        dest.writeString(this.repositoryid);
    }

    /**
     * Leaves every String field null and both booleans false, giving Gson and other callers a way
     * to build an empty address and fill it through setters.
     */
    public Shippingaddress() {
    }

    /**
     * Protected, so CREATOR in this class can call it and subclasses can chain to it. It reads
     * exactly what writeToParcel wrote, field by field. For example, if "A" was written for
     * lastname and null for addresstype, the first readString returns "A" and the second returns
     * null.
     */
    protected Shippingaddress(Parcel in) {
        this.lastname = in.readString();
        this.addresstype = in.readString();
        // Any non-zero byte reads as true, so the written 1 comes back as true and 0 comes back as
        // false.
        this.isdefaultaddress = in.readByte() != 0;
        this.particularphonenumber = in.readString();
        this.particularphonecode = in.readString();
        this.businessphonenumber = in.readString();
        this.businessphonecode = in.readString();
        this.cellularphonenumber = in.readString();
        this.otherneighbourhood = in.readString();
        this.neighbourhood = in.readString();
        this.neighborhoodid = in.readString();
        this.delegationmunicipality = in.readString();
        this.delegationmunicipalityid = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.stateid = in.readString();
        this.country = in.readString();
        this.postalcode = in.readString();
        this.building = in.readString();
        this.interiornumber = in.readString();
        this.exteriornumber = in.readString();
        this.address3 = in.readString();
        this.address2 = in.readString();
        this.address1 = in.readString();
        this.iseventassociated = in.readByte() != 0;
        this.maternallastname = in.readString();
        this.paternallastname = in.readString();
        this.middlename = in.readString();
        this.firstname = in.readString();
        this.nickname = in.readString();
        this.repositoryid = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR through reflection when unparcelling, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Shippingaddress> CREATOR = new Parcelable.Creator<Shippingaddress>() {
        @Override
        public Shippingaddress createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes values from the parcel's current
            // read position.
            return new Shippingaddress(source);
        }

        @Override
        public Shippingaddress[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill when reading typed arrays.
            return new Shippingaddress[size];
        }
    };
}
