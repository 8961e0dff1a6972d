/*
 * Holds a phoneId together with a phone number, owner name, carrier, default SKU and plan type,
 * plus a deviceId and source. getParams clears the inherited map and appends phoneId followed by
 * the five phone fields. It has the same shape as AddPhoneParams, with phoneId added.
 */
package mx.com.zaltavan.atgadapterclient.params.airtime;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EditPhoneParams extends BaseParams {

    /**
     * All eight fields are strings passed along unchanged; this class does no validation or
     * formatting of them.
     */
    private String phoneId;
    private String phoneNumber;
    private String ownerName;
    private String phoneCarrier;
    private String defaultSku;
    private String planType;
    /**
     * deviceId and source can be set only through their setters, since neither constructor takes
     * them.
     */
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

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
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
     * Leaves every field null, for the setters to fill in.
     */
    public EditPhoneParams() {
    }

    /**
     * Sets the six fields that getParams sends; deviceId and source remain null.
     */
    public EditPhoneParams(String phoneId, String phoneNumber, String ownerName, String phoneCarrier, String defaultSku, String planType) {
        this.phoneId = phoneId;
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

        // phoneId goes first, then the phone fields in the same order AddPhoneParams uses. Whether
        // a null field produces a key is up to appendParameter.
        this.appendParameter("phoneId", this.phoneId);
        this.appendParameter("phoneNumber", this.phoneNumber);
        this.appendParameter("ownerName", this.ownerName);
        this.appendParameter("phoneCarrier", this.phoneCarrier);
        this.appendParameter("defaultSku", this.defaultSku);
        this.appendParameter("planType", this.planType);

        return this.paramsMap;
    }

    /**
     * Prints phoneId and the five phone fields, the same set getParams sends.
     */
    @Override
    public String toString() {
        return "AddPhoneParams{" +
                "phoneId='" + phoneId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", phoneCarrier='" + phoneCarrier + '\'' +
                ", defaultSku='" + defaultSku + '\'' +
                ", planType='" + planType + '\'' +
                '}';
    }

}
