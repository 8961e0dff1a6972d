package mx.com.zaltavan.atgadapterclient.params.ruc.card;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the white list request; the fields are the ones its callers set.
 */
public class WhiteListBody {

    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("source")
    private String source;
    @SerializedName("email")
    private String email;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
