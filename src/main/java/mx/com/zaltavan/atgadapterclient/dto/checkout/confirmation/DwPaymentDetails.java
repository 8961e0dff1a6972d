/*
 * Exposes DW payment data from the confirmation JSON: balance, previous balance, order bonus,
 * account number, the DW and cc payment amounts, and four flags. Only getters exist, so values
 * arrive through deserialization, which writes the private fields directly.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class DwPaymentDetails {

    /**
     * Balances and amounts are Strings, kept as sent and not parsed here. Any arithmetic requires
     * the caller to convert them and to handle null when a key is absent.
     */
    @SerializedName("dwBalance")
    private String dwBalance;

    /**
     * The four boolean flags are primitives and read false when their key is absent, so a missing
     * flag cannot be told apart from an explicit false.
     */
    @SerializedName("isDWPaymentMethod")
    private boolean isDWPaymentMethod;

    @SerializedName("dwOrderBonus")
    private String dwOrderBonus;

    @SerializedName("dwAccountNumber")
    private String dwAccountNumber;

    @SerializedName("isAnotherPaymentMethod")
    private boolean isAnotherPaymentMethod;

    @SerializedName("dwPreviousBalance")
    private String dwPreviousBalance;

    @SerializedName("isValePapelOrder")
    private boolean isValePapelOrder;

    @SerializedName("isMedBonus")
    private boolean isMedBonus;

    @SerializedName("dwPaymentAmount")
    private String dwPaymentAmount;

    @SerializedName("ccPaymentAmount")
    private String ccPaymentAmount;

    @SerializedName("dwBalance")
    public String getDwBalance() {
        return dwBalance;
    }

    @SerializedName("isDWPaymentMethod")
    public boolean isDWPaymentMethod() {
        return isDWPaymentMethod;
    }

    @SerializedName("dwOrderBonus")
    public String getDwOrderBonus() {
        return dwOrderBonus;
    }

    @SerializedName("dwAccountNumber")
    public String getDwAccountNumber() {
        return dwAccountNumber;
    }

    @SerializedName("isAnotherPaymentMethod")
    public boolean isAnotherPaymentMethod() {
        return isAnotherPaymentMethod;
    }

    @SerializedName("dwPreviousBalance")
    public String getDwPreviousBalance() {
        return dwPreviousBalance;
    }

    @SerializedName("isValePapelOrder")
    public boolean isValePapelOrder() {
        return isValePapelOrder;
    }

    @SerializedName("isMedBonus")
    public boolean isMedBonus() {
        return isMedBonus;
    }

    @SerializedName("dwPaymentAmount")
    public String getDwPaymentAmount() {
        return dwPaymentAmount;
    }

    @SerializedName("ccPaymentAmount")
    public String getCcPaymentAmount() {
        return ccPaymentAmount;
    }
}
