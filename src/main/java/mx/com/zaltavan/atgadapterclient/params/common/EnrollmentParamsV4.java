/*
 * Carries four enrollment values and copies them into the inherited paramsMap when getParams is
 * called, each under a key equal to its field name. The map is cleared first, so the result holds
 * only these four keys. It is returned directly rather than through the superclass method.
 */
package mx.com.zaltavan.atgadapterclient.params.common;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class EnrollmentParamsV4 extends BaseParams {

    private String deviceId;
    private String profileAtg;
    private String encryptedCardNumber;
    private String source;


    /**
     * Fields are read at call time, so a setter called after an earlier getParams takes effect on
     * the next call.
     */
    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("deviceId", deviceId);
        appendParameter("profileAtg", profileAtg);
        appendParameter("encryptedCardNumber", encryptedCardNumber);
        appendParameter("source", source);
        return paramsMap;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProfileAtg() {
        return profileAtg;
    }

    public void setProfileAtg(String profileAtg) {
        this.profileAtg = profileAtg;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
