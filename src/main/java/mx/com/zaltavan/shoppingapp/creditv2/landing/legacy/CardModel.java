/*
 * Holds the data of one card and implements Parcelable so it can be put in an Intent or Bundle and
 * rebuilt elsewhere. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order; only seven fields travel that way, and the rest come back with their declared
 * initial values.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class CardModel implements Parcelable {

    @DrawableRes
    private int resId;
    private String cardImagePath;
    private String cardNumber;
    private String cardOwner;
    private String creditLimit;
    private String crdApply;
    private String qtyApproved;
    private boolean requireNip;
    private String cardType;
    /**
     * These fields start as empty strings, so their getters return "" rather than null until set,
     * unlike cardNumber or cardType.
     */
    private String encryptedCardNumber = "";
    private String cardTypeId;
    private String encriptedPhoneNumber = "";
    private String encriptedEmail = "";
    private String appStatusCode = "";
    private String folioNumber = "";
    private String weakHardFlow = "";
    private String birthDate = "";


    public CardModel() {

    }

    /**
     * Reads resId, the five strings and requireNip in exactly the order writeToParcel wrote them;
     * a new field must be added at the same position in both methods or later values shift.
     */
    protected CardModel(Parcel in) {
        resId = in.readInt();
        cardImagePath = in.readString();
        cardNumber = in.readString();
        cardOwner = in.readString();
        crdApply = in.readString();
        qtyApproved = in.readString();
        // readValue returns an Object; the cast unboxes the Boolean that writeValue stored for the
        // primitive field.
        requireNip = (boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<CardModel> CREATOR = new Creator<CardModel>() {
        @Override
        public CardModel createFromParcel(Parcel in) {
            return new CardModel(in);
        }

        @Override
        public CardModel[] newArray(int size) {
            return new CardModel[size];
        }
    };

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * creditLimit, cardType, cardTypeId and the encrypted, status, folio, flow and birth-date
     * fields are not written, so a copy made through the parcel holds null or "" for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        dest.writeString(cardImagePath);
        dest.writeString(cardNumber);
        dest.writeString(cardOwner);
        dest.writeString(crdApply);
        dest.writeString(qtyApproved);
        dest.writeValue(requireNip);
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

    public String getWeakHardFlow() {
        return weakHardFlow;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }
}
