/*
 * Login response extending AtgAdapterDto that holds profile details, the token, error messages and
 * several flags, which a caller fills through setters or a deserializer. The flags profileExists,
 * profileExist and askForVerification start as false, while redirectToChangePassword starts null.
 * No method links one field to another after construction, so each value is only what was last set
 * on it.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.login;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;

public class LoginDto extends AtgAdapterDto {
    private String birthday;
    private DataCreditDto dataCredit;
    private String emailId;
    private List<EventInfoDto> eventDetails;
    private String firstName;
    private String gender;
    private String gtmUserId;
    private String lastName;
    private String maternalName;
    private String monederoAccNumber;
    private String profileId;
    /**
     * Nullable, unlike askForVerification, so unboxing getRedirectToChangePassword without a null
     * check can throw.
     */
    private Boolean redirectToChangePassword;
    private SocialMediaInfoDto socialMediaInfo;
    private String source;
    private String token;
    /**
     * Starts as an empty list so errors can be added through getLoginError without a null check;
     * setLoginError can replace it, even with null.
     */
    private List<String> loginError = new ArrayList<>();
    private Boolean profileExists = Boolean.FALSE;
    /**
     * Copied once during construction, after profileExists is initialized, so both begin as FALSE.
     * Later calls to setProfileExists do not change it, so after setProfileExists(true)
     * getProfileExist still returns false.
     */
    private Boolean profileExist = profileExists;
    /**
     * A primitive, so it is never null and reads false until setAskForVerification(true).
     */
    private boolean askForVerification = false;

    public boolean isAskForVerification() {
        return this.askForVerification;
    }

    public void setAskForVerification(boolean askForVerification) {
        this.askForVerification = askForVerification;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Boolean getRedirectToChangePassword() {
        return this.redirectToChangePassword;
    }

    public void setRedirectToChangePassword(Boolean redirectToChangePassword) {
        this.redirectToChangePassword = redirectToChangePassword;
    }

    /**
     * Returns the live list, not a copy, so additions by a caller show up in this dto.
     */
    public List<String> getLoginError() {
        return this.loginError;
    }

    public void setLoginError(List<String> loginError) {
        this.loginError = loginError;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGtmUserId() {
        return this.gtmUserId;
    }

    public void setGtmUserId(String gtmUserId) {
        this.gtmUserId = gtmUserId;
    }

    public String getProfileId() {
        return this.profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMaternalName() {
        return this.maternalName;
    }

    public void setMaternalName(String maternalName) {
        this.maternalName = maternalName;
    }

    public List<EventInfoDto> getEventDetails() {
        return this.eventDetails;
    }

    public void setEventDetails(List<EventInfoDto> eventDetails) {
        this.eventDetails = eventDetails;
    }

    public DataCreditDto getDataCredit() {
        return this.dataCredit;
    }

    public void setDataCredit(DataCreditDto dataCredit) {
        this.dataCredit = dataCredit;
    }

    public Boolean getProfileExists() {
        return this.profileExists;
    }

    public void setProfileExists(Boolean profileExists) {
        this.profileExists = profileExists;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public SocialMediaInfoDto getSocialMediaInfo() {
        return this.socialMediaInfo;
    }

    public void setSocialMediaInfo(SocialMediaInfoDto socialMediaInfo) {
        this.socialMediaInfo = socialMediaInfo;
    }

    /**
     * Reads the separate profileExist field, which changes only through setProfileExist.
     */
    public Boolean getProfileExist() {
        return this.profileExist;
    }

    public void setProfileExist(Boolean profileExist) {
        this.profileExist = profileExist;
    }

    public String getMonederoAccNumber() {
        return this.monederoAccNumber;
    }

    public void setMonederoAccNumber(String monederoAccNumber) {
        this.monederoAccNumber = monederoAccNumber;
    }
}
