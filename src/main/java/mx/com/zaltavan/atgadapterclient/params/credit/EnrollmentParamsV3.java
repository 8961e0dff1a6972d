package mx.com.zaltavan.atgadapterclient.params.credit;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Extended enrollment parameters. Compared with EnrollmentParams, it adds email, phone,
 * oldVersion, functionality, source and medEnrollPage, and drops sendSMS. It is not a subclass, so
 * edits to EnrollmentParams do not reach this class.
 */
public class EnrollmentParamsV3 extends BaseParams {

    // - Fields
    // ------------------------------------------------------------------------

    private String cvv;
    private String deviceId;
    private String expiration;
    private String cardId;
    private String profileAtg;
    private String email;
    private String phone;
    private boolean autoenrollment;
    private boolean med;
    /**
     * oldVersion is a primitive, so it reads false until set, like med and autoenrollment.
     */
    private boolean oldVersion;
    private String functionality;
    private String source;
    private String medEnrollPage;

    // - Properties
    // ---------------------------------------------------------------------------------------

    /**
     * Get the value for the field {@link EnrollmentParamsV3#cvv}
     *
     * @return the current value for {@link EnrollmentParamsV3#cvv}
     */
    public String getCvv() {
        return cvv;
    }

    /**
     * Set a cvv to {@link EnrollmentParamsV3#cvv}
     *
     * @param cvv the value to set
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Get the value for the field {@link EnrollmentParamsV3#deviceId}
     *
     * @return the current value for {@link EnrollmentParamsV3#deviceId}
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Set a deviceId to {@link EnrollmentParamsV3#deviceId}
     *
     * @param deviceId the value to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Get the value for the field {@link EnrollmentParamsV3#expiration}
     *
     * @return the current value for {@link EnrollmentParamsV3#expiration}
     */
    public String getExpiration() {
        return expiration;
    }

    /**
     * Set a expiration to {@link EnrollmentParamsV3#expiration}
     *
     * @param expiration the value to set
     */
    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * Get the value for the field {@link EnrollmentParamsV3#autoenrollment}
     *
     * @return the current value for {@link EnrollmentParamsV3#autoenrollment}
     */
    public boolean isAutoenrollment() {
        return autoenrollment;
    }

    /**
     * Set a autoenrollment to {@link EnrollmentParamsV3#autoenrollment}
     *
     * @param autoenrollment the value to set
     */
    public void setAutoenrollment(boolean autoenrollment) {
        this.autoenrollment = autoenrollment;
    }

    /**
     * Get the value for the field {@link EnrollmentParamsV3#med}
     *
     * @return the current value for {@link EnrollmentParamsV3#med}
     */
    public boolean isMed() {
        return med;
    }

    /**
     * Set a med to {@link EnrollmentParamsV3#med}
     *
     * @param med the value to set
     */
    public void setMed(boolean med) {
        this.med = med;
    }

    /**
     * Get the value for the field {@link EnrollmentParamsV3#cardId}
     *
     * @return the current value for {@link EnrollmentParamsV3#cardId}
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * Set a cardId to {@link EnrollmentParamsV3#cardId}
     *
     * @param cardId the value to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Get the value for the field {@link EnrollmentParamsV3#profileAtg}
     *
     * @return the current value for {@link EnrollmentParamsV3#profileAtg}
     */
    public String getProfileAtg() {
        return profileAtg;
    }

    /**
     * Set a profileAtg to {@link EnrollmentParamsV3#profileAtg}
     *
     * @param profileAtg the value to set
     */
    public void setProfileAtg(String profileAtg) {
        this.profileAtg = profileAtg;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the primitive field boxed. The result is therefore never null even though the return
     * type is Boolean, and the matching setter takes a primitive.
     */
    public Boolean getOldVersion() {
        return oldVersion;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOldVersion(boolean oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFunctionality() {
        return functionality;
    }

    public void setFunctionality(String functionality) {
        this.functionality = functionality;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMedEnrollPage() {
        return medEnrollPage;
    }

    public void setMedEnrollPage(String medEnrollPage) {
        this.medEnrollPage = medEnrollPage;
    }

    // - Override methods
    // ---------------------------------------------------------------------------------
    @Override
    public Map<String, String> getParams() {
        // Sends all thirteen fields. oldVersion, med and autoenrollment are primitives and are
        // always present, false by default. The ten String fields stay null unless set. Clearing
        // first means no entry survives from an earlier call.
        paramsMap.clear();
        appendParameter("cardId", this.cardId);
        appendParameter("profileAtg", this.profileAtg);
        appendParameter("email", this.email);
        appendParameter("deviceId", this.deviceId);
        appendParameter("phone", this.phone);
        appendParameter("oldVersion", this.oldVersion);
        appendParameter("med", this.med);
        appendParameter("cvv", this.cvv);
        appendParameter("expiration", this.expiration);
        appendParameter("autoenrollment", this.autoenrollment);
        appendParameter("functionality", this.functionality);
        appendParameter("source",this.source);
        appendParameter("medEnrollPage",this.medEnrollPage);
        return paramsMap;
    }
}
