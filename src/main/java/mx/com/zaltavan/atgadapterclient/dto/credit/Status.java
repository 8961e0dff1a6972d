/*
 * Wraps a single error message that Gson reads from the JSON key "errorMessage". Because Gson
 * binds to the field, the annotations on the getter and setter do not change that mapping.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * @return The errorMessage
     */
    @SerializedName("errorMessage")
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage The errorMessage
     */
    @SerializedName("errorMessage")
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
