/*
 * Holds one payment card's details together with flags for selecting it, and carries it between
 * Android components as a Parcelable. Setters and getters fill and read the fields; writeToParcel
 * flattens a fixed subset of them into a Parcel, and the protected constructor, reached through
 * CREATOR, reads them back in the same order. A Parcel has no field names or tags, so a field
 * added to one side must be added to the other at the same position, or every later value lands in
 * the wrong field.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardsModel implements Parcelable {
    private boolean inReliableList = false;
    private boolean isTrusted;
    private boolean isFrictionFree;
    /**
     * A card built with the no-argument constructor starts unselected but selectable; the parcel
     * constructor overwrites both with the written bytes.
     */
    private boolean isSelected = false;
    private boolean isSelectable = true;
    private String blockCodes;
    /**
     * The string fields default to the empty string, but readString returns null whenever null was
     * written, so these getters may return null after a Parcel round trip.
     */
    private String cardNumber = "";
    private String cardId = "";
    private String cardType = "";
    private String cardCvv = "";
    private String cardExpirationYear = "";
    private String cardExpirationMonth = "";
    private String cardBalance = "";
    private String cardAlias = "";
    private boolean isVirtual;
    private boolean isDefault = false;
    private boolean isReliable;
    /**
     * Starts empty; setOptions and the parcel constructor replace the list rather than merging
     * into it.
     */
    private ArrayList<OptionsMenu> options = new ArrayList<>();
    private boolean lpCardStatus;
    private String creditCardImageURL;
    private boolean isExpired;
    /**
     * Boxed Boolean, so it stays null until setHasPointBbva is called; unboxing it unchecked
     * throws NullPointerException.
     */
    private Boolean hasPointBbva;
    private boolean autoEnroll;


    /**
     * Reads in exactly the order writeToParcel writes: five boolean bytes, eight strings, the
     * typed options list, then lpCardStatus. Any nonzero byte reads as true.
     */
    protected CardsModel(Parcel in) {
        inReliableList = in.readByte() != 0;
        isReliable = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isSelectable = in.readByte() != 0;
        cardAlias = in.readString();
        cardNumber = in.readString();
        cardId = in.readString();
        cardType = in.readString();
        cardCvv = in.readString();
        cardExpirationYear = in.readString();
        cardExpirationMonth = in.readString();
        cardBalance = in.readString();
        // createTypedArrayList builds a new list whose elements come from OptionsMenu.CREATOR,
        // matching the writeTypedList call in writeToParcel.
        options = in.createTypedArrayList(OptionsMenu.CREATOR);
        lpCardStatus = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array of the given size, filled with nulls.
     */
    public static final Creator<CardsModel> CREATOR = new Creator<CardsModel>() {
        @Override
        public CardsModel createFromParcel(Parcel in) {
            return new CardsModel(in);
        }

        @Override
        public CardsModel[] newArray(int size) {
            return new CardsModel[size];
        }
    };

    public void setExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public boolean getAutoEnroll() {
        return autoEnroll;
    }

    public void setAutoEnroll(boolean autoEnroll) {
        this.autoEnroll = autoEnroll;
    }

    public boolean getTrusted() {
        return isTrusted;
    }

    public void setTrusted(boolean trusted) {
        isTrusted = trusted;
    }

    public boolean getFrictionFree() {
        return isFrictionFree;
    }

    public void setFrictionFree(boolean frictionFree) {
        isFrictionFree = frictionFree;
    }

    public String getBlockCodes() {
        return blockCodes;
    }

    public void setBlockCodes(String blockCodes) {
        this.blockCodes = blockCodes;
    }

    public boolean getVirtual() {
        return isVirtual;
    }

    public void setVirtual(boolean aVirtual) {
        isVirtual = aVirtual;
    }

    public CardsModel() {
    }

    public void setInReliableList(boolean reliableList) {
        inReliableList = reliableList;
    }

    public boolean isReliable() {
        return isReliable;
    }

    public void setReliable(boolean reliable) {
        isReliable = reliable;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getCardAlias() {
        return cardAlias;
    }

    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public void setCardExpirationYear(String cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public void setCardExpirationMonth(String cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
    }

    public ArrayList<OptionsMenu> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionsMenu> options) {
        this.options = options;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }


    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    /**
     * Boxes the primitive field, so unlike getHasPointBbva it never returns null.
     */
    public Boolean getLpCardStatus() {
        return lpCardStatus;
    }

    public void setLpCardStatus(boolean lpCardStatus) {
        this.lpCardStatus = lpCardStatus;
    }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public void setCreditCardImageURL(String creditCardImageURL) {
        this.creditCardImageURL = creditCardImageURL;
    }

    /**
     * Zero means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false, in the order the
        // constructor reads them.
        dest.writeByte((byte) (inReliableList ? 1 : 0));
        dest.writeByte((byte) (isReliable ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isSelectable ? 1 : 0));
        dest.writeString(cardAlias);
        dest.writeString(cardNumber);
        dest.writeString(cardId);
        dest.writeString(cardType);
        dest.writeString(cardCvv);
        dest.writeString(cardExpirationYear);
        dest.writeString(cardExpirationMonth);
        dest.writeString(cardBalance);
        // writeTypedList writes the size and then each element's own writeToParcel output without
        // class names, which is why the reader needs OptionsMenu.CREATOR.
        dest.writeTypedList(options);
        dest.writeByte((byte) (lpCardStatus ? 1 : 0));
    }

    public Boolean getHasPointBbva() {
        return hasPointBbva;
    }

    public void setHasPointBbva(Boolean hasPointBVA) {
        this.hasPointBbva = hasPointBVA;
    }
}
