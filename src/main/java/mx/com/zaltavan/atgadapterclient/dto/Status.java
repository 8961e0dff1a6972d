package mx.com.zaltavan.atgadapterclient.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome block of every ATG adapter response.
 */
public class Status {
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("detailedErrorDescription")
    private String detailedErrorDescription;

    public Status(int statusCode, String status, String errorDescription, String detailedErrorDescription) {
        this.statusCode = statusCode;
        this.status = status;
        this.errorDescription = errorDescription;
        this.detailedErrorDescription = detailedErrorDescription;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getDetailedErrorDescription() {
        return detailedErrorDescription;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", status='" + status + "', errorDescription='" + errorDescription + "'}";
    }
}
