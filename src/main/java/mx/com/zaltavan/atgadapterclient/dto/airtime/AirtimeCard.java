/*
 * Models one payment card for the airtime flow, filled by Gson from the JSON keys named in each
 * field's @SerializedName. Most flags are nullable Booleans. The getters for expired, auto-enroll,
 * trusted, friction-free and virtual turn a missing value into false. The getters for
 * exclude-RUC-flow, reliable-list, reliable and LP card status return the raw field, which may be
 * null. Block codes read as an empty string when absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.airtime;

import com.google.gson.annotations.SerializedName;

public class AirtimeCard {
    /**
     * Flags are held as Boolean rather than boolean so a key missing from the JSON stays null
     * instead of becoming false at parse time.
     */
    @SerializedName("isExpired")
    private Boolean isExpired;
    @SerializedName("autoEnroll")
    private Boolean autoEnroll;
    @SerializedName("isTrusted")
    private Boolean isTrusted;
    @SerializedName("isFrictionFree")
    private Boolean isFrictionFree;
    /**
     * Starts false through the field initializer, so an absent key reads false without any null
     * check in its getter.
     */
    @SerializedName("isBBVAPointsElegible")
    private Boolean isBBVAPointsElegible = false;
    @SerializedName("blockCodes")
    private String blockCodes;
    @SerializedName("activityId")
    private String activityId;
    @SerializedName("isExcludeRUCFlow")
    private Boolean isExcludeRUCFlow;
    @SerializedName("isVirtual")
    private Boolean isVirtual;
    @SerializedName("inReliableList")
    private Boolean inReliableList;
    @SerializedName("isReliable")
    private Boolean isReliable;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("creditCardNumber")
    private String creditCardNumber;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("lpCardStatus")
    private Boolean lpCardStatus;
    @SerializedName("creditCardImageURL")
    private String  creditCardImageURL;

    /**
     * Gson builds instances through this no-argument constructor when one exists, which is what
     * lets the isBBVAPointsElegible initializer take effect during parsing.
     */
    public AirtimeCard() {
    }

    /**
     * Sets only these six fields; every other flag stays null, so the defaulting getters report
     * false and the raw getters report null.
     */
    public AirtimeCard(Boolean inReliableList, Boolean isReliable, String nickname, String creditCardNumber, String cardId, String cardType) {
        this.inReliableList = inReliableList;
        this.isReliable = isReliable;
        this.nickname = nickname;
        this.creditCardNumber = creditCardNumber;
        this.cardId = cardId;
        this.cardType = cardType;
    }

    /**
     * A null field reads as false, so callers cannot tell an absent flag from an explicit false;
     * setExpired(null) also reads back as false.
     */
    public Boolean getExpired() {
        return isExpired != null ? isExpired : false;
    }

    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    public Boolean getAutoEnroll() {
        return autoEnroll != null ? autoEnroll : false;
    }

    public void setAutoEnroll(Boolean autoEnroll) {
        this.autoEnroll = autoEnroll;
    }

    public Boolean getTrusted() {
        return isTrusted != null ? isTrusted : false;
    }

    public void setTrusted(Boolean trusted) {
        isTrusted = trusted;
    }

    public Boolean getFrictionFree() {
        return isFrictionFree != null ? isFrictionFree : false;
    }

    public void setFrictionFree(Boolean frictionFree) {
        isFrictionFree = frictionFree;
    }

    /**
     * Returns an empty string in place of null, so callers can call string methods without a null
     * check.
     */
    public String getBlockCodes() {
        return blockCodes != null ? blockCodes : "";
    }

    public void setBlockCodes(String blockCodes) {
        this.blockCodes = blockCodes;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Not defaulted: this may return null, and unboxing the result into a boolean would throw
     * NullPointerException.
     */
    public Boolean getExcludeRUCFlow() {
        return isExcludeRUCFlow;
    }

    public void setExcludeRUCFlow(Boolean excludeRUCFlow) {
        isExcludeRUCFlow = excludeRUCFlow;
    }

    public Boolean getVirtual() {
        return isVirtual != null ? isVirtual : false;
    }

    public void setVirtual(Boolean virtual) {
        isVirtual = virtual;
    }

    /**
     * Not defaulted; may return null when the key was absent or the two-argument-free constructor
     * was used.
     */
    public Boolean getInReliableList() {
        return inReliableList;
    }

    public void setInReliableList(Boolean inReliableList) {
        this.inReliableList = inReliableList;
    }

    /**
     * Not defaulted; may return null.
     */
    public Boolean getReliable() {
        return isReliable;
    }

    public void setReliable(Boolean reliable) {
        isReliable = reliable;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Not defaulted; may return null.
     */
    public Boolean getLpCardStatus() {
        return lpCardStatus;
    }

    public void setLpCardStatus(Boolean lpCardStatus) {
        this.lpCardStatus = lpCardStatus;
    }


    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public void setCreditCardImageURL(String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }

    /**
     * No setter exists, so the value comes only from parsing or the false initializer.
     */
    public Boolean getBBVAPointsElegible() {
        return isBBVAPointsElegible;
    }

    /**
     * Prints only the six fields the argument constructor sets, not the other flags, block codes
     * or image URL.
     */
    @Override
    public String toString() {
        return "AirtimeCard{" +
                "inReliableList=" + inReliableList +
                ", isReliable=" + isReliable +
                ", nickname='" + nickname + '\'' +
                ", creditCardNumber='" + creditCardNumber + '\'' +
                ", cardId='" + cardId + '\'' +
                ", cardType='" + cardType + '\'' +
                '}';
    }
}
