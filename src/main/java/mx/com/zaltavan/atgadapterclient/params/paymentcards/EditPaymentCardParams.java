package mx.com.zaltavan.atgadapterclient.params.paymentcards;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class EditPaymentCardParams extends BaseParams {

    @SerializedName("adjacentStreet1")
    private String adjacentStreet1;
    @SerializedName("adjacentStreet2")
    private String adjacentStreet2;
    @SerializedName("building")
    private String building;
    @SerializedName("businessPhoneNumber")
    private String businessPhoneNumber;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("creditCardNumber")
    private String creditCardNumber;
    @SerializedName("creditCardType")
    private String creditCardType;
    @SerializedName("currentNickname")
    private String currentNickname;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("enrolled")
    private String enrolled;
    @SerializedName("exteriorNumber")
    private String exteriorNumber;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("interiorNumber")
    private String interiorNumber;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("mobilePhoneNumber")
    private String mobilePhoneNumber;
    @SerializedName("neighborhood")
    private String neighborhood;
    @SerializedName("neighborhoodId")
    private String neighborhoodId;
    @SerializedName("newNickname")
    private String newNickname;
    @SerializedName("otherNeighborhood")
    private String otherNeighborhood;
    @SerializedName("particularPhoneNumber")
    private String particularPhoneNumber;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("settlement")
    private String settlement;
    @SerializedName("settlementId")
    private String settlementId;
    @SerializedName("source")
    private String source;
    @SerializedName("state")
    private String state;
    @SerializedName("stateId")
    private String stateId;
    @SerializedName("streetName")
    private String streetName;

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

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public void setCurrentNickname(String currentNickname) {
        this.currentNickname = currentNickname;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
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

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public void setNewNickname(String newNickname) {
        this.newNickname = newNickname;
    }

    public void setOtherNeighborhood(String otherNeighborhood) {
        this.otherNeighborhood = otherNeighborhood;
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

    public void setSource(String source) {
        this.source = source;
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

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("adjacentStreet1", adjacentStreet1);
        appendParameter("adjacentStreet2", adjacentStreet2);
        appendParameter("building", building);
        appendParameter("businessPhoneNumber", businessPhoneNumber);
        appendParameter("city", city);
        appendParameter("country", country);
        appendParameter("creditCardNumber", creditCardNumber);
        appendParameter("creditCardType", creditCardType);
        appendParameter("currentNickname", currentNickname);
        appendParameter("deviceId", deviceId);
        appendParameter("enrolled", enrolled);
        appendParameter("exteriorNumber", exteriorNumber);
        appendParameter("firstName", firstName);
        appendParameter("interiorNumber", interiorNumber);
        appendParameter("isDefault", isDefault);
        appendParameter("mobilePhoneNumber", mobilePhoneNumber);
        appendParameter("neighborhood", neighborhood);
        appendParameter("neighborhoodId", neighborhoodId);
        appendParameter("newNickname", newNickname);
        appendParameter("otherNeighborhood", otherNeighborhood);
        appendParameter("particularPhoneNumber", particularPhoneNumber);
        appendParameter("postalCode", postalCode);
        appendParameter("settlement", settlement);
        appendParameter("settlementId", settlementId);
        appendParameter("source", source);
        appendParameter("state", state);
        appendParameter("stateId", stateId);
        appendParameter("streetName", streetName);
        return paramsMap;
    }
}
