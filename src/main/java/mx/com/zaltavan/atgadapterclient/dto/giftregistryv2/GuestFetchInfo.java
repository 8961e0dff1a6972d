/*
 * Adds an owner flag, a guest id and companions to the shared guest fields. It parcels these
 * together with the inherited ageGroup, firstName, gender, groupName, lastName and checked fields.
 * The Parcel constructor reads the nine values in exactly the order writeToParcel writes them.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.BaseGuestInfo;

public class GuestFetchInfo extends BaseGuestInfo implements Parcelable{

    public static final Parcelable.Creator<GuestFetchInfo> CREATOR = new Parcelable.Creator<GuestFetchInfo>() {
        @Override
        public GuestFetchInfo createFromParcel(Parcel in) {
            return new GuestFetchInfo(in);
        }

        @Override
        public GuestFetchInfo[] newArray(int size) {
            return new GuestFetchInfo[size];
        }
    };

    private boolean isOwner;
    private String guestId;
    private List<CompanionInfo> companionInfo = null;

    public GuestFetchInfo(){}

    protected GuestFetchInfo(Parcel in) {
        // A boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        isOwner = in.readByte() != 0;
        guestId = in.readString();
        // A list written as null comes back null; each companion is rebuilt through
        // CompanionInfo.CREATOR.
        companionInfo = in.createTypedArrayList(CompanionInfo.CREATOR);
        ageGroup = in.readInt();
        firstName = in.readString();
        gender = in.readString();
        groupName = in.readString();
        lastName = in.readString();
        checked = in.readByte() != 0;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public List<CompanionInfo> getCompanionInfo() {
        return companionInfo;
    }

    public void setCompanionInfo(List<CompanionInfo> companionInfo) {
        this.companionInfo = companionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeString(guestId);
        // Inherited fields follow the three declared here, so a field added to BaseGuestInfo must
        // also be written and read in this class.
        dest.writeTypedList(companionInfo);
        dest.writeInt(ageGroup);
        dest.writeString(firstName);
        dest.writeString(gender);
        dest.writeString(groupName);
        dest.writeString(lastName);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
