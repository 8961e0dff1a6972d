/*
 * Holds one form error as a localized message and an error code, both strings mapped from JSON
 * keys of the same names. The accessors store and return them unchanged.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

public class FormException {

    @SerializedName("localizedMessage")
    private String localizedMessage;
    /**
     * The code is kept as text, so comparisons need equals rather than numeric checks.
     */
    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("localizedMessage")
    public String getLocalizedMessage() {
        return localizedMessage;
    }

    @SerializedName("localizedMessage")
    public void setLocalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    /**
     * @return The errorCode
     */
    @SerializedName("errorCode")
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The errorCode
     */
    @SerializedName("errorCode")
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
