/*
 * Holds one enrolled card's identifiers, profile, credentials and enrollment metadata as ten
 * strings, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the fields in the same fixed order, which is what lets CREATOR rebuild
 * an equal object.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnrolledCardModel implements Parcelable {
    private String profileId;
    private String cardNumber;
    private String cardType;
    private String cardId;
    private String pinNumber;
    private String token;
    /**
     * MyWallet uses this value as a lookup and deletion key alongside cardId.
     */
    private String encryptedCardNumber;
    private String deviceId;
    private String source;
    private String activityId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public EnrolledCardModel(){}

    @Override
    public int describeContents() {
        // Zero because the object carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(profileId);
        parcel.writeString(cardNumber);
        parcel.writeString(cardType);
        parcel.writeString(cardId);
        parcel.writeString(pinNumber);
        parcel.writeString(token);
        parcel.writeString(encryptedCardNumber);
        parcel.writeString(deviceId);
        parcel.writeString(source);
        parcel.writeString(activityId);
    }

    /**
     * Android finds this static field by name when unparceling, so it must stay public and named
     * CREATOR.
     */
    public static final Parcelable.Creator<EnrolledCardModel> CREATOR = new Parcelable.Creator<EnrolledCardModel>() {

        @Override
        public EnrolledCardModel createFromParcel(Parcel parcel) {
            return new EnrolledCardModel(parcel);
        }

        @Override
        public EnrolledCardModel[] newArray(int size) {
            return new EnrolledCardModel[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes; any field may come back null.
     */
    protected EnrolledCardModel(Parcel parcel) {
        profileId = parcel.readString();
        cardNumber = parcel.readString();
        cardType= parcel.readString();
        cardId= parcel.readString();
        pinNumber = parcel.readString();
        token = parcel.readString();
        encryptedCardNumber = parcel.readString();
        deviceId = parcel.readString();
        source = parcel.readString();
        activityId = parcel.readString();
    }

    public String getSource() {
        return source;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setSource(String source) {
        this.source = source;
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
