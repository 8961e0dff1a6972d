/*
 * Carries a delivery address for the order confirmation and renders it as one Spanish-labelled
 * line. Gson fills the fields from the keys named in the annotations. Every text field except
 * deliveryAddressType, latitude and longitude starts as an empty string, so a key missing from the
 * JSON leaves "" there, while an explicit JSON null stores null. getAddress does not return the
 * stored address field: it rebuilds the text from the street, numbers, neighborhood, delegation,
 * postal code and city through appendAddressData, and uses state to pick the delegation label.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class DeliveryAddressDetail {

    @SerializedName("deliveryAddressType")
    private String deliveryAddressType;
    @SerializedName("delegation")
    private String delegation = "";
    @SerializedName("postalCode")
    private String postalCode = "";
    @SerializedName("exteriorNumber")
    private String exteriorNumber = "";
    @SerializedName("interiorNumber")
    private String interiorNumber = "";

    @SerializedName("interiorNumber")
    public String getInteriorNumber() {
        return interiorNumber;
    }

    @SerializedName("interiorNumber")
    public void setInteriorNumber(String interiorNumber) {
        // A null argument is ignored, so the field keeps its previous value, which is "" by
        // default. This guard covers only calls through the setter, not Gson, which writes the
        // field directly.
        if (interiorNumber != null) {
            this.interiorNumber = interiorNumber;
        }
    }

    @SerializedName("phoneNumber")

    private String phoneNumber = "";
    @SerializedName("state")
    private String state = "";
    @SerializedName("neighborhood")
    private String neighborhood = "";
    @SerializedName("address1")
    private String address1 = "";
    @SerializedName("city")
    private String city = "";
    @SerializedName("address")
    private String address = "";
    @SerializedName("nickName")
    private String nickName = "";
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    @SerializedName("deliveryAddressType")
    public String getDeliveryAddressType() {
        return deliveryAddressType;
    }

    @SerializedName("deliveryAddressType")
    public void setDeliveryAddressType(String deliveryAddressType) {
        this.deliveryAddressType = deliveryAddressType;
    }

    @SerializedName("address")
    public String getAddress() {
        // A missing state is treated as Distrito Federal, which uses "Delegación" instead of "Municipio"
        boolean isStatePtrName = state != null ? state.toUpperCase().equals("DISTRITO FEDERAL") : true;
        StringBuilder addressBuilder = new StringBuilder();
        // The order of these calls fixes the order of the text. Only null values are skipped, so
        // empty strings still emit their label. With address1 "Juárez", exteriorNumber "12", state
        // "Jalisco" and the rest at their "" defaults, the result is "Calle: Juárez, Núm. Ext: 12,
        // Núm. Int: , Colonia: , Municipio: , C.P.: , Ciudad ".
        appendAddressData(addressBuilder, "Calle: ", address1);
        appendAddressData(addressBuilder, "Núm. Ext: ", exteriorNumber);
        appendAddressData(addressBuilder, "Núm. Int: ", interiorNumber);
        appendAddressData(addressBuilder, "Colonia: ", neighborhood);
        appendAddressData(addressBuilder, isStatePtrName ? "Delegación: " : "Municipio: ", delegation);
        appendAddressData(addressBuilder, "C.P.: ", postalCode);
        appendAddressData(addressBuilder, "Ciudad ", city);
        return addressBuilder.toString();
    }

    @SerializedName("address")
    public void setAddress(String address) {
        // Gson serializes this field under "address", so the JSON carries whatever was set here,
        // not the text that getAddress builds.
        this.address = address;
    }

    private void appendAddressData(StringBuilder addressBuilder, String prefix, String value) {
        if (addressBuilder != null && prefix != null && value != null) {
            // The separator goes before every piece except the first, so no leading or trailing
            // comma appears. A null builder, prefix or value adds nothing at all.
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(prefix + value);
        }
    }

    @SerializedName("delegation")
    public String getDelegation() {
        return delegation;
    }

    @SerializedName("delegation")
    public void setDelegation(String delegation) {
        this.delegation = delegation;
    }

    @SerializedName("postalCode")
    public String getPostalCode() {
        return postalCode;
    }

    @SerializedName("postalCode")
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @SerializedName("exteriorNumber")
    public String getExteriorNumber() {
        return exteriorNumber;
    }

    @SerializedName("exteriorNumber")
    public void setExteriorNumber(String exteriorNumber) {
        this.exteriorNumber = exteriorNumber;
    }

    @SerializedName("phoneNumber")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @SerializedName("phoneNumber")
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @SerializedName("state")
    public String getState() {
        return state;
    }

    @SerializedName("state")
    public void setState(String state) {
        this.state = state;
    }

    @SerializedName("neighborhood")
    public String getNeighborhood() {
        return neighborhood;
    }

    @SerializedName("neighborhood")
    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    @SerializedName("address1")
    public String getAddress1() {
        return address1;
    }

    @SerializedName("address1")
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    @SerializedName("city")
    public String getCity() {
        return city;
    }

    @SerializedName("city")
    public void setCity(String city) {
        this.city = city;
    }

    @SerializedName("nickName")
    public String getNickName() {
        return nickName;
    }

    @SerializedName("nickName")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Latitude and longitude are Strings with no default, so they stay null when the JSON omits
     * them, and they are not parsed here.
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

    /**
     * toString returns the wire name rather than the constant name, so SHIP_TO_HOME prints
     * "DeliveryAddress" and SHIP_TO_STORE prints "ShipToStore" wherever String.valueOf or
     * concatenation is used.
     */
    public enum DeliveryAddressType {
        SHIP_TO_HOME("DeliveryAddress"),
        SHIP_TO_STORE("ShipToStore");

        String deliveryAddressTypeName;

        DeliveryAddressType(String deliveryAddressTypeName) {
            this.deliveryAddressTypeName = deliveryAddressTypeName;
        }

        @Override
        public String toString() {
            return deliveryAddressTypeName;
        }
    }
}
