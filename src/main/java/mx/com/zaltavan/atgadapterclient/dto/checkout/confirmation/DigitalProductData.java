/*
 * Holds the fulfilment result of a digital product on the order confirmation: download code,
 * download email, status, purchase mode and an error message. Each is a plain String bound by Gson
 * to the key in its annotation. The getters and setters only read or write the field, with no
 * validation or defaults, so absent keys give null.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class DigitalProductData {

    @SerializedName("downloadCode")
    private String downloadCode;

    @SerializedName("downloadEmail")
    private String downloadEmail;

    /**
     * The key strings "fullfilStatus" and "puchaseMode" must match the JSON exactly. If their
     * spelling were changed here, these fields would stay null after deserialization, because Gson
     * leaves a field untouched when its key is absent.
     */
    @SerializedName("fullfilStatus")
    private String fullfilStatus;

    @SerializedName("puchaseMode")
    private String puchaseMode;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("downloadCode")
    public String getDownloadCode() {
        return downloadCode;
    }

    @SerializedName("downloadCode")
    public void setDownloadCode(String downloadCode) {
        this.downloadCode = downloadCode;
    }

    @SerializedName("downloadEmail")
    public String getDownloadEmail() {
        return downloadEmail;
    }

    @SerializedName("downloadEmail")
    public void setDownloadEmail(String downloadEmail) {
        this.downloadEmail = downloadEmail;
    }

    @SerializedName("fullfilStatus")
    public String getFullfilStatus() {
        return fullfilStatus;
    }

    @SerializedName("fullfilStatus")
    public void setFullfilStatus(String fullfilStatus) {
        this.fullfilStatus = fullfilStatus;
    }

    @SerializedName("puchaseMode")
    public String getPuchaseMode() {
        return puchaseMode;
    }

    @SerializedName("puchaseMode")
    public void setPuchaseMode(String puchaseMode) {
        this.puchaseMode = puchaseMode;
    }

    @SerializedName("errorMessage")
    public String getErrorMessage() {
        return errorMessage;
    }

    @SerializedName("errorMessage")
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
