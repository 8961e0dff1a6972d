package mx.com.zaltavan.atgadapterclient.dto.account.address;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class DeliveryAddress implements Serializable {

    @SerializedName("celebrateName")
    private String celebrateName;
    @SerializedName("cheked")
    private boolean cheked;
    @SerializedName("defaultAddress")
    private Boolean defaultAddress;
    @SerializedName("eventAssociated")
    private boolean eventAssociated;
    @SerializedName("eventInfoGrAddress")
    private ArrayList<EventInfoGrAddress> eventInfoGrAddress;
    private EventInfoGrAddress eventInfoGrAddressSelected;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("profileAddress")
    private String profileAddress;
    @SerializedName("type")
    private String type;
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("address3")
    private String address3;
    @SerializedName("addressId")
    private String addressId;
    @SerializedName("building")
    private String building;
    @SerializedName("businessPhoneCode")
    private String businessPhoneCode;
    @SerializedName("businessPhoneNumber")
    private String businessPhoneNumber;
    @SerializedName("cellularPhoneNumber")
    private String cellularPhoneNumber;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("delegationMunicipality")
    private String delegationMunicipality;
    @SerializedName("delegationMunicipalityId")
    private String delegationMunicipalityId;
    @SerializedName("exteriorNumber")
    private String exteriorNumber;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("interiorNumber")
    private String interiorNumber;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("maternalLastname")
    private String maternalLastname;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("neighborhoodId")
    private String neighborhoodId;
    @SerializedName("neighbourhood")
    private String neighbourhood;
    @SerializedName("otherNeighbourhood")
    private String otherNeighbourhood;
    @SerializedName("particularPhoneNumber")
    private String particularPhoneNumber;
    @SerializedName("paternalLastname")
    private String paternalLastname;
    @SerializedName("repositoryId")
    private String repositoryId;
    @SerializedName("state")
    private String state;
    @SerializedName("stateId")
    private String stateId;

    public String getCelebrateName() {
        return celebrateName;
    }

    public void setCelebrateName(String celebrateName) {
        this.celebrateName = celebrateName;
    }

    public boolean isCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }

    public Boolean getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(Boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public Boolean getEventAssociated() {
        return eventAssociated;
    }

    public void setEventAssociated(boolean eventAssociated) {
        this.eventAssociated = eventAssociated;
    }

    public ArrayList<EventInfoGrAddress> getEventInfoGrAddress() {
        return eventInfoGrAddress;
    }

    public void setEventInfoGrAddress(ArrayList<EventInfoGrAddress> eventInfoGrAddress) {
        this.eventInfoGrAddress = eventInfoGrAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProfileAddress(String profileAddress) {
        this.profileAddress = profileAddress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getBuilding() {
        return building;
    }

    public String getBusinessPhoneCode() {
        return businessPhoneCode;
    }

    public String getBusinessPhoneNumber() {
        return businessPhoneNumber;
    }

    public String getCellularPhoneNumber() {
        return cellularPhoneNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDelegationMunicipality() {
        return delegationMunicipality;
    }

    public String getDelegationMunicipalityId() {
        return delegationMunicipalityId;
    }

    public String getExteriorNumber() {
        return exteriorNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getInteriorNumber() {
        return interiorNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMaternalLastname() {
        return maternalLastname;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }

    public String getOtherNeighbourhood() {
        return otherNeighbourhood;
    }

    public String getParticularPhoneNumber() {
        return particularPhoneNumber;
    }

    public String getPaternalLastname() {
        return paternalLastname;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public String getState() {
        return state;
    }

    public String getStateId() {
        return stateId;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public EventInfoGrAddress getEventInfoGrAddressSelected() {
        return eventInfoGrAddressSelected;
    }

    public void setEventInfoGrAddressSelected(EventInfoGrAddress eventInfoGrAddressSelected) {
        this.eventInfoGrAddressSelected = eventInfoGrAddressSelected;
    }
}
