/*
 * Holds the card number, CVV, serial number and credit flag for a wallet balance query and renders
 * them as a JSON object string in toString.
 */
package mx.com.zaltavan.atgadapterclient.params.wallet;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class GetCardWalletBalanceParams extends BaseParams {

    private String cardNumber;
    private String cvv;
    private String serialNumber;
    private boolean isCredit;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isCredit() {
        return isCredit;
    }

    public void setCredit(boolean credit) {
        isCredit = credit;
    }

    @Override
    public String toString() {
        // Every field is always written as a quoted string: isCredit becomes "true" or "false",
        // and a null field becomes "null", e.g. no serial set gives "serialNumber": "null".
        return "{" +
                "\"cardNumber\": \"" + getCardNumber() + "\"," +
                "\"cvv\": \"" + getCvv() + "\"," +
                "\"isCredit\": \"" + (isCredit() ? "true" : "false") + "\"," +
                "\"serialNumber\": \"" + getSerialNumber() + "\"" +
                "}";
    }
}
