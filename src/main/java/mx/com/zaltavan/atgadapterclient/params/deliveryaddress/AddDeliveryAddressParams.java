package mx.com.zaltavan.atgadapterclient.params.deliveryaddress;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddDeliveryAddressParams extends BaseParams {

    @SerializedName("adjacentStreet1")
    private String adjacentStreet1;
    @SerializedName("adjacentStreet2")
    private String adjacentStreet2;
    @SerializedName("building")
    private String building;
    @SerializedName("businessPhoneNumber")
    private String businessPhoneNumber;
    @SerializedName("cellPhoneNumber")
    private String cellPhoneNumber;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("exteriorNumber")
    private String exteriorNumber;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("interiorNumber")
    private String interiorNumber;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("maternalName")
    private String maternalName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("neighbourhood")
    private String neighbourhood;
    @SerializedName("neighbourhoodId")
    private String neighbourhoodId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("otherNeighbourhood")
    private String otherNeighbourhood;
    @SerializedName("particularPhoneNumber")
    private String particularPhoneNumber;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("settlement")
    private String settlement;
    @SerializedName("settlementId")
    private String settlementId;
    @SerializedName("state")
    private String state;
    @SerializedName("stateId")
    private String stateId;
    @SerializedName("streetName")
    private String streetName;
    @SerializedName("default")
    private Boolean defaultValue;

    public void setAdjacentStreet1(String adjacentStreet1) {
        this.adjacentStreet1 = adjacentStreet1;
    }

    public void setAdjacentStreet2(String adjacentStreet2) {
        this.adjacentStreet2 = adjacentStreet2;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setBusinessPhoneNumber(String businessPhoneNumber) {
        this.businessPhoneNumber = businessPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExteriorNumber(String exteriorNumber) {
        this.exteriorNumber = exteriorNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInteriorNumber(String interiorNumber) {
        this.interiorNumber = interiorNumber;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaternalName(String maternalName) {
        this.maternalName = maternalName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public void setNeighbourhoodId(String neighbourhoodId) {
        this.neighbourhoodId = neighbourhoodId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOtherNeighbourhood(String otherNeighbourhood) {
        this.otherNeighbourhood = otherNeighbourhood;
    }

    public void setParticularPhoneNumber(String particularPhoneNumber) {
        this.particularPhoneNumber = particularPhoneNumber;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public Boolean getDefault() {
        return defaultValue;
    }

    public void setDefault(Boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("adjacentStreet1", adjacentStreet1);
        appendParameter("adjacentStreet2", adjacentStreet2);
        appendParameter("building", building);
        appendParameter("businessPhoneNumber", businessPhoneNumber);
        appendParameter("cellPhoneNumber", cellPhoneNumber);
        appendParameter("city", city);
        appendParameter("country", country);
        appendParameter("exteriorNumber", exteriorNumber);
        appendParameter("firstName", firstName);
        appendParameter("interiorNumber", interiorNumber);
        appendParameter("lastName", lastName);
        appendParameter("maternalName", maternalName);
        appendParameter("middleName", middleName);
        appendParameter("neighbourhood", neighbourhood);
        appendParameter("neighbourhoodId", neighbourhoodId);
        appendParameter("nickname", nickname);
        appendParameter("otherNeighbourhood", otherNeighbourhood);
        appendParameter("particularPhoneNumber", particularPhoneNumber);
        appendParameter("postalCode", postalCode);
        appendParameter("settlement", settlement);
        appendParameter("settlementId", settlementId);
        appendParameter("state", state);
        appendParameter("stateId", stateId);
        appendParameter("streetName", streetName);
        appendParameter("default", defaultValue);
        return paramsMap;
    }
}
