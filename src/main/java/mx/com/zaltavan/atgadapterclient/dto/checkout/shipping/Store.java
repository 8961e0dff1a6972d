package mx.com.zaltavan.atgadapterclient.dto.checkout.shipping;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Store {

    @SerializedName("hideSeparator")
    private boolean hideSeparator;
    @SerializedName("name")
    private String name;
    @SerializedName("stateId")
    private String stateId;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("locationId")
    private String locationId;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("moduloDeCnC")
    private String moduloDeCnC;
    @SerializedName("default")
    private boolean defaultValue;

    public boolean isHideSeparator() {
        return hideSeparator;
    }

    public void setHideSeparator(boolean hideSeparator) {
        this.hideSeparator = hideSeparator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getModuloDeCnC() {
        return moduloDeCnC;
    }

    public boolean isDefault() {
        return defaultValue;
    }
}
