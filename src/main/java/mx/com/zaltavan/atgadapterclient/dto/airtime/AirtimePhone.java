/*
 * Models one registered phone for airtime purchases, filled by Gson from the JSON keys named on
 * its fields. Only the plan type has a default. Its getter writes "airTime" into the field the
 * first time it finds null, so later reads, toString and any reserialization see that stored
 * value.
 */
package mx.com.zaltavan.atgadapterclient.dto.airtime;

import com.google.gson.annotations.SerializedName;

public class AirtimePhone {

    @SerializedName("phoneId")
    private String phoneId;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("phoneCarrier")
    private String phoneCarrier;
    @SerializedName("defaultSku")
    private String defaultSku;
    @SerializedName("planType")
    private String planType;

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

    /**
     * Lazily stores the default, so this getter has a side effect: an object parsed without
     * planType prints planType='null' in toString until this is called, and 'airTime' after.
     */
    public String getPlanType() {
        if (planType == null) {
            planType =  "airTime";
        }
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public AirtimePhone() {
    }

    /**
     * A null planType passed here is kept as null until getPlanType first runs.
     */
    public AirtimePhone(String phoneId, String phoneNumber, String ownerName, String phoneCarrier, String defaultSku, String planType) {
        this.phoneId = phoneId;
        this.phoneNumber = phoneNumber;
        this.ownerName = ownerName;
        this.phoneCarrier = phoneCarrier;
        this.defaultSku = defaultSku;
        this.planType = planType;
    }

    /**
     * Reads planType directly rather than through getPlanType, so it never applies the default
     * itself.
     */
    @Override
    public String toString() {
        return "AirtimePhone{" +
                "phoneId='" + phoneId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", phoneCarrier='" + phoneCarrier + '\'' +
                ", defaultSku='" + defaultSku + '\'' +
                ", planType='" + planType + '\'' +
                '}';
    }
}
