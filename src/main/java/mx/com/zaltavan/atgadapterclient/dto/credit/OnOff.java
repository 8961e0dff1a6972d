/*
 * Carries three string values that Gson maps to the JSON keys "status", "idleTime" and "retries".
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class OnOff {
    @SerializedName("status")
    private String status;

    /**
     * idleTime and retries are stored as strings rather than numbers, so callers must parse them
     * before any arithmetic.
     */
    @SerializedName("idleTime")
    private String idleTime;

    @SerializedName("retries")
    private String retries;


    public String getStatus() {
        return status;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public String getRetries() {
        return retries;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIdleTime(String idleTime) {
        this.idleTime = idleTime;
    }

    public void setRetries(String retries) {
        this.retries = retries;
    }
}
