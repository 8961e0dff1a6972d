package mx.com.zaltavan.atgadapterclient.dto.account.store;

import com.google.gson.annotations.SerializedName;

/**
 * A store's address in a store search response; the fields are the ones its callers read.
 */
public class StoreAddress {

    @SerializedName("colony")
    private String colony;
    @SerializedName("deligationOrCity")
    private String deligationOrCity;
    @SerializedName("exteriorNumber")
    private String exteriorNumber;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("generalDetails")
    private String generalDetails;
    @SerializedName("state")
    private String state;
    @SerializedName("stateName")
    private String stateName;
    @SerializedName("street")
    private String street;
    @SerializedName("zipcode")
    private String zipcode;

    public String getColony() {
        return colony;
    }

    public String getDeligationOrCity() {
        return deligationOrCity;
    }

    public String getExteriorNumber() {
        return exteriorNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getGeneralDetails() {
        return generalDetails;
    }

    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStreet() {
        return street;
    }

    public String getZipcode() {
        return zipcode;
    }
}
