package mx.com.zaltavan.atgadapterclient.params.ruc.otp;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class ValidateOTPShappParams extends BaseParams {

    @SerializedName("otp")
    private String otp;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("ecyncno")
    private String ecyncno;
    @SerializedName("source")
    private String source;
    @SerializedName("deviceId")
    private String deviceId;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEcyncno() {
        return ecyncno;
    }

    public void setEcyncno(String ecyncno) {
        this.ecyncno = ecyncno;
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
    public Map<String, String> getParams() {
        paramsMap.clear();
        return paramsMap;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
