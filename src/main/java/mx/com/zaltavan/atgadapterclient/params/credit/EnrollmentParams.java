package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Enrollment parameters sent as eight flat key/value entries. The three flags are primitives and
 * default to false; the String fields stay null until set. This class is separate from
 * EnrollmentParamsV3, so a change to one does not carry over to the other.
 */
public class EnrollmentParams extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String cvv;
    private String deviceId;
    private String expiration;
    private String cardId;
    private String profileAtg;
    /**
     * autoenrollment, med and sendSMS cannot be unset. Each one reads false until a setter changes
     * it.
     */
    private boolean autoenrollment;
    private boolean med;
    private boolean sendSMS;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link EnrollmentParams#cvv}
     *
     * @return the current value for {@link EnrollmentParams#cvv}
     */
    public String getCvv() {
        return cvv;
    }

    /**
     * Set a cvv to {@link EnrollmentParams#cvv}
     *
     * @param cvv the value to set
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Get the value for the field {@link EnrollmentParams#deviceId}
     *
     * @return the current value for {@link EnrollmentParams#deviceId}
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Set a deviceId to {@link EnrollmentParams#deviceId}
     *
     * @param deviceId the value to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Get the value for the field {@link EnrollmentParams#expiration}
     *
     * @return the current value for {@link EnrollmentParams#expiration}
     */
    public String getExpiration() {
        return expiration;
    }

    /**
     * Set a expiration to {@link EnrollmentParams#expiration}
     *
     * @param expiration the value to set
     */
    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * Get the value for the field {@link EnrollmentParams#autoenrollment}
     *
     * @return the current value for {@link EnrollmentParams#autoenrollment}
     */
    public boolean isAutoenrollment() {
        return autoenrollment;
    }

    /**
     * Set a autoenrollment to {@link EnrollmentParams#autoenrollment}
     *
     * @param autoenrollment the value to set
     */
    public void setAutoenrollment(boolean autoenrollment) {
        this.autoenrollment = autoenrollment;
    }

    /**
     * Get the value for the field {@link EnrollmentParams#med}
     *
     * @return the current value for {@link EnrollmentParams#med}
     */
    public boolean isMed() {
        return med;
    }

    /**
     * Set a med to {@link EnrollmentParams#med}
     *
     * @param med the value to set
     */
    public void setMed(boolean med) {
        this.med = med;
    }

    /**
     * Get the value for the field {@link EnrollmentParams#sendSMS}
     *
     * @return the current value for {@link EnrollmentParams#sendSMS}
     */
    public boolean isSendSMS() {
        return sendSMS;
    }

    /**
     * Set a sendSMS to {@link EnrollmentParams#sendSMS}
     *
     * @param sendSMS the value to set
     */
    public void setSendSMS(boolean sendSMS) {
        this.sendSMS = sendSMS;
    }

    /**
     * Get the value for the field {@link EnrollmentParams#cardId}
     *
     * @return the current value for {@link EnrollmentParams#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Set a cardId to {@link EnrollmentParams#cardId}
     *
     * @param cardId the value to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Get the value for the field {@link EnrollmentParams#profileAtg}
     *
     * @return the current value for {@link EnrollmentParams#profileAtg}
     */
    public String getProfileAtg() {
        return profileAtg;
    }

    /**
     * Set a profileAtg to {@link EnrollmentParams#profileAtg}
     *
     * @param profileAtg the value to set
     */
    public void setProfileAtg(String profileAtg) {
        this.profileAtg = profileAtg;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        // The map is rebuilt from scratch on every call, so it reflects the fields as they are now
        // and no entry from a previous call remains. The returned map is the same instance each
        // time.
        paramsMap.clear();
        appendParameter("cvv", this.cvv);
        appendParameter("deviceId", this.deviceId);
        appendParameter("expiration", this.expiration);
        // The three boolean flags are always appended because primitives cannot be null. Only the
        // String fields can be missing a value.
        appendParameter("autoenrollment", this.autoenrollment);
        appendParameter("med", this.med);
        appendParameter("sendSMS", this.sendSMS);
        appendParameter("cardId", this.cardId);
        appendParameter("profileAtg", this.profileAtg);
        return paramsMap;
    }
}
