package mx.com.zaltavan.atgadapterclient.params.paymentcards;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddPaymentCardParams extends BaseParams {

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
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("enganche")
    private Boolean enganche;
    @SerializedName("enrolled")
    private String enrolled;
    @SerializedName("exteriorNumber")
    private String exteriorNumber;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("interiorNumber")
    private String interiorNumber;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("mobilePhoneNumber")
    private String mobilePhoneNumber;
    @SerializedName("month")
    private String month;
    @SerializedName("neighborhood")
    private String neighborhood;
    @SerializedName("neighborhoodId")
    private String neighborhoodId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("otherNeighborhood")
    private String otherNeighborhood;
    @SerializedName("particularPhoneNumber")
    private String particularPhoneNumber;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("secondPaymentMethod")
    private Boolean secondPaymentMethod;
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
    @SerializedName("year")
    private String year;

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

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnganche(Boolean enganche) {
        this.enganche = enganche;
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

    public void setFullName(String fullName) {
        this.fullName = fullName;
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

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setNeighborhoodId(String neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setSecondPaymentMethod(Boolean secondPaymentMethod) {
        this.secondPaymentMethod = secondPaymentMethod;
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

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("businessPhoneNumber", businessPhoneNumber);
        appendParameter("city", city);
        appendParameter("country", country);
        appendParameter("creditCardNumber", creditCardNumber);
        appendParameter("creditCardType", creditCardType);
        appendParameter("cvv", cvv);
        appendParameter("deviceId", deviceId);
        appendParameter("enganche", enganche);
        appendParameter("enrolled", enrolled);
        appendParameter("exteriorNumber", exteriorNumber);
        appendParameter("firstName", firstName);
        appendParameter("fullName", fullName);
        appendParameter("interiorNumber", interiorNumber);
        appendParameter("isDefault", isDefault);
        appendParameter("mobilePhoneNumber", mobilePhoneNumber);
        appendParameter("month", month);
        appendParameter("neighborhood", neighborhood);
        appendParameter("neighborhoodId", neighborhoodId);
        appendParameter("nickname", nickname);
        appendParameter("otherNeighborhood", otherNeighborhood);
        appendParameter("particularPhoneNumber", particularPhoneNumber);
        appendParameter("postalCode", postalCode);
        appendParameter("secondPaymentMethod", secondPaymentMethod);
        appendParameter("settlement", settlement);
        appendParameter("settlementId", settlementId);
        appendParameter("source", source);
        appendParameter("state", state);
        appendParameter("stateId", stateId);
        appendParameter("streetName", streetName);
        appendParameter("year", year);
        return paramsMap;
    }
}
