/*
 * Describes one store: photo and general details, name, state, city, postal code, additional
 * services, latitude, longitude and store type. Every value is a String, and each field is bound
 * through @SerializedName to a JSON key of the same name. Instances are built empty and filled by
 * setters or deserialization, or built at once by the ten-argument constructor.
 * LocatorStoreDetailsListDto holds them in a list.
 */
package mx.com.zaltavan.atgadapterclient.dto.storelocator;

import com.google.gson.annotations.SerializedName;

public class StoreDetails {

    public String getPhotoDetails() {
        return photoDetails;
    }

    public void setPhotoDetails(String photoDetails) {
        this.photoDetails = photoDetails;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getGeneralDetails() {
        return generalDetails;
    }

    public void setGeneralDetails(String generalDetails) {
        this.generalDetails = generalDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdditionalServices() {
        return additionalServices;
    }

    public void setAdditionalServices(String additionalServices) {
        this.additionalServices = additionalServices;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Latitude comes back as the raw string, with no parsing or range check. Callers that need a
     * number must parse it and handle bad text themselves.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    @SerializedName("photoDetails")
    private String photoDetails;

    @SerializedName("postalCode")
    private String postalCode;

    @SerializedName("generalDetails")
    private String generalDetails;

    @SerializedName("name")
    private String name;

    @SerializedName("state")
    private String state;

    @SerializedName("additionalServices")
    private String additionalServices;

    @SerializedName("city")
    private String city;

    /**
     * Latitude and longitude are stored as text, so a value such as 19.43 stays the string
     * "19.43".
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * Held as free text, since nothing in this class limits it to a fixed set of values.
     */
    @SerializedName("storeType")
    private String storeType;

    /**
     * Sets all ten fields to null on purpose. Java already gives String fields that default, so
     * this only states the empty state openly.
     */
    public StoreDetails() {
        this.photoDetails = null;
        this.postalCode = null;
        this.generalDetails = null;
        this.name = null;
        this.state = null;
        this.additionalServices = null;
        this.city = null;
        this.latitude = null;
        this.longitude = null;
        this.storeType = null;
    }

    /**
     * The parameters are positional and all are Strings, so the compiler cannot catch swapped
     * arguments. They must follow this order: photoDetails, postalCode, generalDetails, name,
     * state, additionalServices, city, latitude, longitude, storeType. For example, giving
     * longitude before latitude would silently store the two coordinates in each other's fields.
     */
    public StoreDetails(String photoDetails, String postalCode, String generalDetails, String name, String state, String additionalServices, String city, String latitude, String longitude, String storeType) {

        this.photoDetails = photoDetails;
        this.postalCode = postalCode;
        this.generalDetails = generalDetails;
        this.name = name;
        this.state = state;
        this.additionalServices = additionalServices;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.storeType = storeType;
    }

    /**
     * Prints every field in declaration order inside single quotes.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so a missing value prints as
        // 'null', the same as a field holding the literal string null.
        return "StoreDetails{" +
                "photoDetails='" + photoDetails + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", generalDetails='" + generalDetails + '\'' +
                ", name='" + name + '\'' +
                ", state='" + state + '\'' +
                ", additionalServices='" + additionalServices + '\'' +
                ", city='" + city + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", storeType='" + storeType + '\'' +
                '}';
    }

}
