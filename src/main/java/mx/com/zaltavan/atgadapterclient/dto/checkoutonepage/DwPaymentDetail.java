/*
 * A read-only record of one payment detail as Gson builds it from JSON. Every field is private and
 * has no setter, so values arrive only through the annotated keys. When a key is absent, booleans
 * default to false, and the strings and the error list stay null.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DwPaymentDetail {
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("allowedAsPaymentMethod")
    private boolean allowedAsPaymentMethod;
    /**
     * The JSON key contains spaces, so only this annotation links it to the field. The balance
     * below is also held as text rather than as a number.
     */
    @SerializedName("Forma de pago")
    private String formaDePago;
    @SerializedName("s")
    private String s;
    @SerializedName("additionalPaymentNeeded")
    private boolean additionalPaymentNeeded;
    @SerializedName("balance")
    private String balance;
    @SerializedName("err")
    private ArrayList<String> err;
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("dwPaymentMethodEnabled")
    private boolean dwPaymentMethodEnabled;

    public boolean isDefault() {
        return isDefault;
    }

    @SerializedName("Forma de pago")
    public String getFormaDePago() {
        return formaDePago;
    }

    public boolean isAllowedAsPaymentMethod() {
        return allowedAsPaymentMethod;
    }

    public String getS() {
        return s;
    }

    public boolean isAdditionalPaymentNeeded() {
        return additionalPaymentNeeded;
    }

    public String getBalance() {
        return balance;
    }

    public ArrayList<String> getErr() {
        return err;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public boolean isDwPaymentMethodEnabled() {
        return dwPaymentMethodEnabled;
    }
}
