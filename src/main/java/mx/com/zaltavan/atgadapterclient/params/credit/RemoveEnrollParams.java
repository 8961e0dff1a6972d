/*
 * Gathers the identifiers for removing a card enrollment and converts them into request
 * parameters. cardId, encryptedCardNumber and profileAtg are appended on every call. source and
 * deviceId are appended only when isRucActive is true, so setRucActive(true) must come before
 * getParams for those two to appear.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class RemoveEnrollParams extends BaseParams {

    private String cardId;
    private String profileAtg;
    private String encryptedCardNumber;
    private boolean isRucActive;
    private String source;
    private String deviceId;

    public String getCardId() {
        return cardId;
    }

    public String getProfileAtg() {
        return profileAtg;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public boolean isRucActive() {
        return isRucActive;
    }

    public String getSource() {
        return source;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setProfileAtg(String profileAtg) {
        this.profileAtg = profileAtg;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    public void setRucActive(boolean rucActive) {
        isRucActive = rucActive;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first drops any source and deviceId left over from a previous call made while
        // the flag was true.
        paramsMap.clear();
        appendParameter("cardId", cardId);
        appendParameter("encryptedCardNumber", encryptedCardNumber);
        appendParameter("profileAtg", profileAtg);
        // With the flag false (its default), source and deviceId are left out even if set. For
        // example, setting source and deviceId alone yields only the three base keys.
        if(isRucActive) {
            appendParameter("source", source);
            appendParameter("deviceId", deviceId);
        }
        return paramsMap;
    }
}
