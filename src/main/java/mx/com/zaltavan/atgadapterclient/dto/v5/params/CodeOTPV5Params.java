/*
 * Builds the request parameters for a one-time-code request from five fields. getParams rebuilds
 * the inherited paramsMap from the current values on each call and returns that same map.
 */
package mx.com.zaltavan.atgadapterclient.dto.v5.params;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class CodeOTPV5Params extends BaseParams{

    private String ecyncno, nickName, source, deviceId;
    private boolean isOTPRequestedForEmail;

    public String getEcyncno() {
        return ecyncno;
    }

    public void setEcyncno(String ecyncno) {
        this.ecyncno = ecyncno;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isOTPRequestedForEmail() {
        return isOTPRequestedForEmail;
    }

    public void setOTPRequestedForEmail(boolean OTPRequestedForEmail) {
        isOTPRequestedForEmail = OTPRequestedForEmail;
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

        // Clearing first makes the map hold only what this call appends.
        paramsMap.clear();
        // String.valueOf turns a null ecyncno into the text "null", while nickName, source and
        // deviceId reach appendParameter as they are, possibly null.
        appendParameter("ecyncno", String.valueOf(ecyncno));
        appendParameter("nickName", nickName);
        // Always sent as "true" or "false", and "false" when the setter was never called.
        appendParameter("isOTPRequestedForEmail", String.valueOf(isOTPRequestedForEmail));
        appendParameter("source", source);
        appendParameter("deviceId", deviceId);

        return paramsMap;
    }
}
