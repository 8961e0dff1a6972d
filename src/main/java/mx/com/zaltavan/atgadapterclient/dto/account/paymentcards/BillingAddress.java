package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class BillingAddress implements Serializable {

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
    @SerializedName("mobilePhoneNumber")
    private String mobilePhoneNumber;
    @SerializedName("neighborhood")
    private String neighborhood;
    @SerializedName("neighborhoodId")
    private String neighborhoodId;
    @SerializedName("phoneNumber")
    private String phoneNumber;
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
    @SerializedName("street")
    private String street;

    public String getAdjacentStreet1() {
        return adjacentStreet1;
    }

    public String getAdjacentStreet2() {
        return adjacentStreet2;
    }

    public String getBuilding() {
        return building;
    }

    public String getBusinessPhoneNumber() {
        return businessPhoneNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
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

    public String getLastName() {
        return lastName;
    }

    public String getMaternalName() {
        return maternalName;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getState() {
        return state;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStreet() {
        return street;
    }
}
