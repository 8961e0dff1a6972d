/*
 * Carries four string identifiers for a celebrated person in a gift registry and hands them
 * between Android components as a Parcelable. Callers build it with the empty constructor and
 * setters. writeToParcel flattens the four strings, and the protected constructor, reached through
 * CREATOR, restores them in the same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class CelebratedGiftRegistryDto implements Parcelable {

    private String celebratedId;
    private String celebratedName;
    /**
     * Kept as a String; this class does no parsing or range check on it.
     */
    private String recipientIndex;
    private String addressId;

    public CelebratedGiftRegistryDto() {
        // Just an empty constructor.
    }

    public String getCelebratedId() {
        return celebratedId;
    }

    public void setCelebratedId(String celebratedId) {
        this.celebratedId = celebratedId;
    }

    public String getCelebratedName() {
        return celebratedName;
    }

    public void setCelebratedName(String celebratedName) {
        this.celebratedName = celebratedName;
    }

    public String getRecipientIndex() {
        return recipientIndex;
    }

    public void setRecipientIndex(String recipientIndex) {
        this.recipientIndex = recipientIndex;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel slots are positional: celebratedId, celebratedName, recipientIndex, addressId.
        // All four share one type, so swapping two writes without swapping the matching reads
        // would silently put a string into the wrong field instead of failing.
        dest.writeString(this.celebratedId);
        dest.writeString(this.celebratedName);
        dest.writeString(this.recipientIndex);
        dest.writeString(this.addressId);
    }

    /**
     * Reads the four strings back in the order writeToParcel wrote them. CREATOR is the only
     * caller shown.
     */
    protected CelebratedGiftRegistryDto(Parcel in) {
        this.celebratedId = in.readString();
        this.celebratedName = in.readString();
        this.recipientIndex = in.readString();
        this.addressId = in.readString();
    }

    public static final Parcelable.Creator<CelebratedGiftRegistryDto> CREATOR = new Parcelable.Creator<CelebratedGiftRegistryDto>() {
        @Override
        public CelebratedGiftRegistryDto createFromParcel(Parcel source) {
            return new CelebratedGiftRegistryDto(source);
        }

        @Override
        public CelebratedGiftRegistryDto[] newArray(int size) {
            return new CelebratedGiftRegistryDto[size];
        }
    };
}
