/*
 * Holds one phone entry (number, owner name, carrier, default SKU and plan type) together with a
 * deviceId and source, and turns all seven into request parameters in getParams. The five phone
 * fields can come from the constructor, but deviceId and source are set only through their
 * setters.
 */
package mx.com.zaltavan.atgadapterclient.params.airtime;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AddPhoneParams extends BaseParams {

    /**
     * All seven fields are strings passed to the parameter map as they are; this class does no
     * formatting or validation of them.
     */
    private String phoneNumber;
    private String ownerName;
    private String phoneCarrier;
    private String defaultSku;
    private String planType;
    private String deviceId;
    private String source;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPhoneCarrier() {
        return phoneCarrier;
    }

    public void setPhoneCarrier(String phoneCarrier) {
        this.phoneCarrier = phoneCarrier;
    }

    public String getDefaultSku() {
        return defaultSku;
    }

    public void setDefaultSku(String defaultSku) {
        this.defaultSku = defaultSku;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * Leaves every field null, for the setters to fill in before getParams is called.
     */
    public AddPhoneParams() {
    }

    /**
     * Does not take deviceId or source, so those stay null unless set afterwards.
     */
    public AddPhoneParams(String phoneNumber, String ownerName, String phoneCarrier, String defaultSku, String planType) {
        this.phoneNumber = phoneNumber;
        this.ownerName = ownerName;
        this.phoneCarrier = phoneCarrier;
        this.defaultSku = defaultSku;
        this.planType = planType;
    }

    @Override
    public Map<String, String> getParams() {
        /*
         * Empty the map to ensure there is no old params
         */
        this.paramsMap.clear();

        // Appended in a fixed order, with deviceId and source first. Each value goes through
        // appendParameter, whose handling of a null field decides whether that key appears.
        this.appendParameter("deviceId", this.deviceId);
        this.appendParameter("source", this.source);
        this.appendParameter("phoneNumber", this.phoneNumber);
        this.appendParameter("ownerName", this.ownerName);
        this.appendParameter("phoneCarrier", this.phoneCarrier);
        this.appendParameter("defaultSku", this.defaultSku);
        this.appendParameter("planType", this.planType);

        return this.paramsMap;
    }

    /**
     * Prints only the five phone fields; deviceId and source are not included.
     */
    @Override
    public String toString() {
        return "AddPhoneParams{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", phoneCarrier='" + phoneCarrier + '\'' +
                ", defaultSku='" + defaultSku + '\'' +
                ", planType='" + planType + '\'' +
                '}';
    }
}
