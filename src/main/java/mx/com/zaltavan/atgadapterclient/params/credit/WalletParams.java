/*
 * Builds request parameters for the wallet card service from six string fields and three flags.
 * String fields start as empty strings, and getParams appends each one only when it is neither
 * null nor empty, while encryptedMed is appended on every call. source and deviceId depend on the
 * RUC flag, and activityId needs both that flag and the put flag. For those keys to be sent,
 * isRucActive(boolean) and isPut(boolean) must be called before getParams.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parameters mapping for Registry Cards in Wallet service from ATG
 */
public class WalletParams extends BaseParams {

    private String encryptedCardNumber;
    private String cardId;
    private String status;
    private String source;
    private String deviceId;
    private String activityId;
    private boolean isRucActive;
    private boolean isPut;
    private boolean encryptedMed;

    public WalletParams() {
        // Empty strings rather than null mean an unset field is skipped by the checks in getParams
        // the same way a null one is.
        encryptedCardNumber = "";
        cardId = "";
        status = "";
        source = "";
        deviceId = "";
        activityId = "";
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        if(encryptedCardNumber != null && !encryptedCardNumber.equals(""))
            appendParameter("encryptedCardNumber", encryptedCardNumber);
        // encryptedMed is a boolean with no emptiness check, so it is sent on every call, false
        // unless setEncryptedMed(true) was called.
        appendParameter("encryptedMed", encryptedMed);
        if(cardId != null && !cardId.equals(""))
            appendParameter("cardId", cardId);
        if(status != null && !status.equals(""))
            appendParameter("status", status);
        // Example: with the RUC flag false, source and deviceId are skipped even when set. With it
        // true and put false, source and deviceId are sent but activityId is not. Only with both
        // flags true is a non-empty activityId sent.
        if(isRucActive) {
            if(source != null && !source.equals(""))
                appendParameter("source", source);
            if(deviceId != null && !deviceId.equals(""))
                appendParameter("deviceId", deviceId);
            if(isPut) {
                if(activityId != null && !activityId.equals(""))
                    appendParameter("activityId", activityId);
            }
        }
        return paramsMap;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public boolean isEncryptedMed() {
        return encryptedMed;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    public void setEncryptedMed(boolean encryptedMed) {
        this.encryptedMed = encryptedMed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Stores the flag read by getParams; getRucActive returns it.
     */
    public void isRucActive(boolean rucActive) {
        isRucActive = rucActive;
    }

    public boolean getRucActive() {
        return isRucActive;
    }

    public boolean getPut() {
        return isPut;
    }

    /**
     * Stores the flag that lets activityId be sent; it has effect only when the RUC flag is also
     * true.
     */
    public void isPut(boolean put) {
        isPut = put;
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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
