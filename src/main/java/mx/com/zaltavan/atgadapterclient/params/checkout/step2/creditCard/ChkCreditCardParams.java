package mx.com.zaltavan.atgadapterclient.params.checkout.step2.creditCard;

import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ChkCreditCardParams extends BaseParams {

    public static final String OPTION_DIGITAL_WALLET = "digitalWallet";
    public static final String OPTION_DIGITAL_WALLET_AS_ADDITIONAL = "digitalWalletAsAdditional";
    public static final String OPTION_REMOVE_DIGITAL_WALLET = "removeDigitalWallet";
    public static final String OPTION_POINT_BBVA = "pointsBBVA";
    public static final String OPTION_REMOVE_POINT_BBVA = "removePointsBBVA";

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("month")
    private String month;
    @SerializedName("year")
    private String year;
    @SerializedName("source")
    private String source;
    @SerializedName("additionalPaymentMethod")
    private String additionalPaymentMethod;
    @SerializedName("isSecondPaymentMethod")
    private boolean isSecondPaymentMethod;
    @SerializedName("cardTrusted")
    private boolean cardTrusted;
    @SerializedName("deviceId")
    private String deviceId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAdditionalPaymentMethod(String additionalPaymentMethod) {
        this.additionalPaymentMethod = additionalPaymentMethod;
    }

    public boolean isSecondPaymentMethod() {
        return isSecondPaymentMethod;
    }

    public void setSecondPaymentMethod(boolean secondPaymentMethod) {
        isSecondPaymentMethod = secondPaymentMethod;
    }

    public boolean isCardTrusted() {
        return cardTrusted;
    }

    public void setCardTrusted(boolean cardTrusted) {
        this.cardTrusted = cardTrusted;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("nickname", nickname);
        appendParameter("cvv", cvv);
        appendParameter("month", month);
        appendParameter("year", year);
        appendParameter("source", source);
        appendParameter("additionalPaymentMethod", additionalPaymentMethod);
        appendParameter("isSecondPaymentMethod", isSecondPaymentMethod);
        appendParameter("cardTrusted", cardTrusted);
        appendParameter("deviceId", deviceId);
        return paramsMap;
    }
}
