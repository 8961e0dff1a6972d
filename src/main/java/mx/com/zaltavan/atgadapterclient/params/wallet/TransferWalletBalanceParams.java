/*
 * Holds the card, amount and device details of a wallet balance transfer and renders them in
 * toString as a JSON object string. Optional fields that are null or empty are left out, while
 * isCredit, source and deviceId are always written, and a final step removes the trailing comma
 * left by the last entry.
 */
package mx.com.zaltavan.atgadapterclient.params.wallet;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class TransferWalletBalanceParams extends BaseParams {

    private String creditCardId;
    private String cardNumber;
    private String cvv;
    private String serial;
    private boolean isCredit;
    private String expirationDate;
    private String amount;
    private String source;
    private String deviceId;

    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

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

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public boolean isCredit() {
        return isCredit;
    }

    public void setCredit(boolean credit) {
        isCredit = credit;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    @NonNull
    public String toString() {
        // TextUtils.isEmpty treats null and "" alike, so either drops that entry; source and
        // deviceId have no such check and print "null" when unset.
        final String json = "{" +
                (!TextUtils.isEmpty(creditCardId) ? "\"creditCardId\": \"" + creditCardId + "\"," : "") +
                (!TextUtils.isEmpty(cardNumber) ? "\"cardNumber\": \"" + cardNumber + "\"," : "") +
                (!TextUtils.isEmpty(cvv) ? "\"cvv\": \"" + cvv + "\"," : "") +
                (!TextUtils.isEmpty(expirationDate) ? "\"expirationDate\": \"" + expirationDate + "\"," : "") +
                "\"isCredit\": \"" + (isCredit ? "true" : "false") + "\"," +
                (!TextUtils.isEmpty(amount) ? "\"amount\": \"" + amount + "\"," : "") +
                "\"source\": \"" + source + "\"," +
                "\"deviceId\": \"" + deviceId + "\"," +
                (!TextUtils.isEmpty(serial) ? "\"serial\": \"" + serial + "\"," : "") +
                "}";

        // Every entry ends with a comma and deviceId is always present, so the text reaches ",}";
        // cutting the last two characters and adding "}" closes it. E.g. isCredit false, source
        // app and deviceId d1 give {"isCredit": "false","source": "app","deviceId": "d1",} which
        // becomes {"isCredit": "false","source": "app","deviceId": "d1"}.
        return json.contains(",}") ? json.substring(0, json.length() - 2) + "}" : json;
    }
}
