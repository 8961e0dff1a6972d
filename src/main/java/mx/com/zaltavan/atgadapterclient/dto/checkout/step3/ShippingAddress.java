/*
 * Describes a delivery destination read from JSON: street address parts, phone and nickname,
 * store-pickup data, event-related entries and several flags. Gson binds each field through its
 * annotation, and storeLocationId also accepts an alternate key. Every accessor stores or returns
 * values without validation or copying. Primitives fall back to false or 0 when their keys are
 * missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;

public class ShippingAddress {

    @SerializedName("city")
    private String city;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("state")
    private String state;
    @SerializedName("street")
    private String street;
    @SerializedName("colony")
    private String colony;
    /**
     * This spelling is the JSON key as written, so renaming it would stop the value from being
     * read.
     */
    @SerializedName("deligation")
    private String deligation;
    @SerializedName("interiorNumber")
    private String interiorNumber;
    @SerializedName("exteriorNumber")
    private String exteriorNumber;
    /**
     * Declared as the concrete ArrayList, so the setter accepts only that type; null when the key
     * is absent.
     */
    @SerializedName("eventInfoGrAddress")
    private ArrayList<EventInfoGrAddress> eventInfoGrAddress;
    /**
     * Gson reads either storeLocationId or addressStoreId into this field but writes only
     * storeLocationId. If both keys arrive, the one processed last wins.
     */
    @SerializedName(value = "storeLocationId", alternate = "addressStoreId")
    private String storeLocationId;
    /**
     * False when absent, which cannot be told apart from an explicit false.
     */
    @SerializedName("storePickup")
    private boolean storePickup;
    /**
     * Null unless its key is present; nothing here ties it to storePickup or storeLocationId.
     */
    @SerializedName("storeStateId")
    private String storeStateId;
    @SerializedName("nickName")
    private String nickName;
    /**
     * Exposed as isDefault and setDefault; like isCpCode, it reads false when the key is missing.
     */
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * The is prefix belongs to the JSON key; the accessors are isCpCode and setCpCode.
     */
    @SerializedName("isCpCode")
    private boolean isCpCode;
    /**
     * A primitive int, so a missing key yields 0, indistinguishable from an event number of 0.
     */
    @SerializedName("eventNumber")
    private int eventNumber;

    public boolean isStorePickup() {
        return storePickup;
    }

    public void setStorePickup(boolean storePickup) {
        this.storePickup = storePickup;
    }

    public String getStoreLocationId() {
        return storeLocationId;
    }

    /**
     * Sets the same field that either JSON key fills.
     */
    public void setStoreLocationId(String storeLocationId) {
        this.storeLocationId = storeLocationId;
    }

    @SerializedName("postalCode")
    public String getPostalCode() {
        return postalCode;
    }

    @SerializedName("postalCode")
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @SerializedName("interiorNumber")
    public String getInteriorNumber() {
        return interiorNumber;
    }

    @SerializedName("interiorNumber")
    public void setInteriorNumber(String interiorNumber) {
        this.interiorNumber = interiorNumber;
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

    @SerializedName("deligation")
    public String getDeligation() {
        return deligation;
    }

    @SerializedName("deligation")
    public void setDeligation(String deligation) {
        this.deligation = deligation;
    }

    @SerializedName("colony")
    public String getColony() {
        return colony;
    }

    @SerializedName("colony")
    public void setColony(String colony) {
        this.colony = colony;
    }

    @SerializedName("street")
    public String getStreet() {
        return street;
    }

    @SerializedName("street")
    public void setStreet(String street) {
        this.street = street;
    }

    @SerializedName("state")
    public String getState() {
        return state;
    }

    @SerializedName("state")
    public void setState(String state) {
        this.state = state;
    }

    @SerializedName("city")
    public String getCity() {
        return city;
    }

    @SerializedName("city")
    public void setCity(String city) {
        this.city = city;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Returns the stored list itself, so changes made by the caller appear in this address.
     */
    public ArrayList<EventInfoGrAddress> getEventInfoGrAddress() {
        return eventInfoGrAddress;
    }

    public void setEventInfoGrAddress(ArrayList<EventInfoGrAddress> eventInfoGrAddress) {
        this.eventInfoGrAddress = eventInfoGrAddress;
    }

    public String getStoreStateId() {
        return storeStateId;
    }

    public void setStoreStateId(String storeStateId) {
        this.storeStateId = storeStateId;
    }

    public boolean isCpCode() {
        return isCpCode;
    }

    public void setCpCode(boolean isCpCode) {
        this.isCpCode = isCpCode;
    }

    public int getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(int eventNumber) {
        this.eventNumber = eventNumber;
    }

}
