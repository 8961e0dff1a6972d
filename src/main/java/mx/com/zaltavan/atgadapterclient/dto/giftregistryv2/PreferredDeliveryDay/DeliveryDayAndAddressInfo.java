/*
 * Holds a recipient's name, contact phone and postal address, together with the delivery days
 * offered for that address, as Gson parses them from one element of the
 * "deliveryDayAndAddressInfo" list. Each field is bound to a camelCase JSON key through
 * @SerializedName, while the Java names are all lower case. Renaming a Java field is therefore
 * harmless, but changing an annotation string breaks the mapping. Getters return the stored
 * reference directly and setters replace it, with no checks or copies.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryDayAndAddressInfo {

    /**
     * firstName, middleName and lastName are separate fields and nothing here combines or checks
     * them. Any of them is null when its key is missing from the response.
     */
    @SerializedName("firstName")
    @Expose
    private String firstname;

    @SerializedName("lastName")
    @Expose
    private String lastname;

    @SerializedName("phoneNumber")
    @Expose
    private String phonenumber;

    /**
     * The address's identifier on the server side, kept apart from the readable address text
     * fields.
     */
    @SerializedName("addressId")
    @Expose
    private String addressid;

    /**
     * The municipality name and its id are independent fields and nothing here keeps them
     * consistent. Code that changes one needs to change the other as well.
     */
    @SerializedName("delegationMunicipality")
    @Expose
    private String delegationmunicipality;

    @SerializedName("delegationMunicipalityId")
    @Expose
    private String delegationmunicipalityid;

    @SerializedName("exteriorNumber")
    @Expose
    private String exteriornumber;

    @SerializedName("interiorNumber")
    @Expose
    private String interiornumber;

    /**
     * This phone code is stored apart from phoneNumber, and nothing in this class joins the two.
     */
    @SerializedName("particularPhoneCode")
    @Expose
    private String particularphonecode;

    @SerializedName("middleName")
    @Expose
    private String middlename;

    @SerializedName("address1")
    @Expose
    private String address1;


    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Stored as a String, so a value such as "01000" keeps its leading zero exactly as received.
     */
    @SerializedName("postalCode")
    @Expose
    private String postalcode;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("otherColony")
    @Expose
    private String othercolony;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("stateId")
    @Expose
    private String stateid;

    /**
     * The JSON key keeps the spelling "delieveryDaysInfo", which has to match the server's key.
     * Because of the explicit null, the getter returns null, not an empty list, when the key is
     * absent.
     */
    @SerializedName("delieveryDaysInfo")
    @Expose
    private List<DelieveryDaysInfo> delieverydaysinfo = null;

    /**
     * The state name paired with stateId above. The two are set independently, the same way as the
     * municipality pair.
     */
    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("nickName")
    @Expose
    private String nickname;


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the list itself, not a copy, so changes made by a caller show up in this object.
     */
    public List<DelieveryDaysInfo> getDelieverydaysinfo() {
        return delieverydaysinfo;
    }

    public void setDelieverydaysinfo(List<DelieveryDaysInfo> delieverydaysinfo) {
        this.delieverydaysinfo = delieverydaysinfo;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOthercolony() {
        return othercolony;
    }

    public void setOthercolony(String othercolony) {
        this.othercolony = othercolony;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String middlename) {
        this.middlename = middlename;
    }

    public String getParticularphonecode() {
        return particularphonecode;
    }

    public void setParticularphonecode(String particularphonecode) {
        this.particularphonecode = particularphonecode;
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

    public String getDelegationmunicipalityid() {
        return delegationmunicipalityid;
    }

    public void setDelegationmunicipalityid(String delegationmunicipalityid) {
        this.delegationmunicipalityid = delegationmunicipalityid;
    }

    public String getDelegationmunicipality() {
        return delegationmunicipality;
    }

    public void setDelegationmunicipality(String delegationmunicipality) {
        this.delegationmunicipality = delegationmunicipality;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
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


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
