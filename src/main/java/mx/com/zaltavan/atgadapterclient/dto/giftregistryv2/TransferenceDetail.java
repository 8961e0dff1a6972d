package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class TransferenceDetail {

    @SerializedName("amountTransferred")
    private String amountTransferred;
    @SerializedName("commission")
    private String commission;
    @SerializedName("date")
    private String date;
    @SerializedName("number")
    private String number;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("transferenceMethod")
    private String transferenceMethod;
    @SerializedName("userName")
    private String userName;

    public String getAmountTransferred() {
        return amountTransferred;
    }

    public String getCommission() {
        return commission;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTransferenceMethod() {
        return transferenceMethod;
    }

    public String getUserName() {
        return userName;
    }
}
