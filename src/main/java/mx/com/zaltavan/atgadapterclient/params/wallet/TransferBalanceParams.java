package mx.com.zaltavan.atgadapterclient.params.wallet;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class TransferBalanceParams extends BaseParams {

    @SerializedName("amount")
    private String amount;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("credit")
    private boolean credit;
    @SerializedName("creditCardId")
    private String creditCardId;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("serial")
    private String serial;
    @SerializedName("source")
    private String source;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCredit(boolean credit) {
        this.credit = credit;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("amount", amount);
        appendParameter("cardNumber", cardNumber);
        appendParameter("credit", credit);
        appendParameter("creditCardId", creditCardId);
        appendParameter("cvv", cvv);
        appendParameter("deviceId", deviceId);
        appendParameter("expirationDate", expirationDate);
        appendParameter("serial", serial);
        appendParameter("source", source);
        return paramsMap;
    }
}
