/*
 * Read-only holder for a digital wallet's account number, balance, error text, default flag and a
 * field named s. There are no setters, so only Gson parsing fills the fields. The balance is kept
 * as text exactly as received.
 */
package mx.com.zaltavan.atgadapterclient.dto.airtime;

import com.google.gson.annotations.SerializedName;

public class DigitalWallet {
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("balance")
    private String balance;
    @SerializedName("error")
    private String error;
    @SerializedName("isDefault")
    private Boolean isDefault;
    @SerializedName("s")
    private String s;

    /**
     * Raw Boolean; null when the isDefault key was absent.
     */
    public Boolean getDefault() {
        return isDefault;
    }

    public String getS() {
        return s;
    }

    public String getBalance() {
        return balance;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getError() {
        return error;
    }
}
