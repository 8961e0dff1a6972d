/*
 * Carries a set of card status flags plus an activity id and block codes, which Gson binds from
 * the keys named in each annotation. The flags are public fields that also have JavaBean-style
 * accessors, so reading the field or calling the getter gives the same value. Every flag is
 * primitive, so any key absent from the JSON reads as false.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

public class VplCardData {

    /**
     * The field and the key keep the is prefix, while the setter drops it. Because the field is
     * public, it can be written directly without going through setRucEnabled.
     */
    @SerializedName("isRucEnabled")
    public boolean isRucEnabled;

    @SerializedName("isExpired")
    public boolean isExpired;

    @SerializedName("isVirtual")
    public boolean isVirtual;

    @SerializedName("isTrusted")
    public boolean isTrusted;

    @SerializedName("autoEnroll")
    public boolean autoEnroll;

    @SerializedName("isFrictionFree")
    public boolean isFrictionFree;

    @SerializedName("isExcludeRUCFlow")
    public boolean isExcludeRUCFlow;
    @SerializedName("isRucVplServiceRunning")
    public boolean isRucVplServiceRunning;

    /**
     * activityId is public like the flags, but blockCodes is private and reachable only through
     * its accessors. Both stay null when their keys are absent.
     */
    @SerializedName("activityId")
    public String activityId;
    @SerializedName("blockCodes")
    private String blockCodes;

    public boolean isRucEnabled() {
        return isRucEnabled;
    }

    public void setRucEnabled(boolean rucEnabled) {
        isRucEnabled = rucEnabled;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean aVirtual) {
        isVirtual = aVirtual;
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    public void setTrusted(boolean trusted) {
        isTrusted = trusted;
    }

    public boolean isAutoEnroll() {
        return autoEnroll;
    }

    public void setAutoEnroll(boolean autoEnroll) {
        this.autoEnroll = autoEnroll;
    }

    public boolean isFrictionFree() {
        return isFrictionFree;
    }

    public void setFrictionFree(boolean frictionFree) {
        isFrictionFree = frictionFree;
    }

    public boolean isExcludeRUCFlow() {
        return isExcludeRUCFlow;
    }

    public void setExcludeRUCFlow(boolean excludeRUCFlow) {
        isExcludeRUCFlow = excludeRUCFlow;
    }

    public boolean isRucVplServiceRunning() {
        return isRucVplServiceRunning;
    }

    public void setRucVplServiceRunning(boolean rucVplServiceRunning) {
        isRucVplServiceRunning = rucVplServiceRunning;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returned as a single String exactly as it was received; splitting it into separate codes is
     * left to callers.
     */
    public String getBlockCodes() {
        return blockCodes;
    }

    public void setBlockCodes(String blockCodes) {
        this.blockCodes = blockCodes;
    }
}
