/*
 * Extends the guest fields inherited from BaseGuestInfo with a companion id, and parcels the whole
 * set for transfer between Android components. The inherited fields are written and read directly
 * here, so this class owns the Parcel layout for the parent's data as well as its own.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.BaseGuestInfo;

public class CompanionInfo extends BaseGuestInfo implements Parcelable{

    private String companionId;

    public String getCompanionId() {
        return companionId;
    }

    public void setCompanionId(String companionId) {
        this.companionId = companionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The companion id is written first, ahead of the inherited fields, and the Parcel
        // constructor reads it first too.
        dest.writeString(this.companionId);
        dest.writeInt(this.ageGroup);
        dest.writeString(this.firstName);
        dest.writeString(this.gender);
        dest.writeString(this.groupName);
        dest.writeString(this.lastName);
        // checked is encoded as one byte: 1 for true, 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public CompanionInfo() {
    }

    protected CompanionInfo(Parcel in) {
        this.companionId = in.readString();
        this.ageGroup = in.readInt();
        this.firstName = in.readString();
        this.gender = in.readString();
        this.groupName = in.readString();
        this.lastName = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CompanionInfo> CREATOR = new Parcelable.Creator<CompanionInfo>() {
        @Override
        public CompanionInfo createFromParcel(Parcel source) {
            return new CompanionInfo(source);
        }

        @Override
        public CompanionInfo[] newArray(int size) {
            return new CompanionInfo[size];
        }
    };
}
