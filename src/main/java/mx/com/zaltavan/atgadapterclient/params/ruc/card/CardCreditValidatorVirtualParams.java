package mx.com.zaltavan.atgadapterclient.params.ruc.card;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class CardCreditValidatorVirtualParams extends BaseParams {

    @SerializedName("cardType")
    private String cardType;
    @SerializedName("source")
    private String source;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("expiry")
    private String expiry;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        return paramsMap;
    }
}
