package mx.com.zaltavan.atgadapterclient.dto.account.paymentcards;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Status {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
