/*
 * Carries a fetched list of guests and a separate list of companions, and passes them between
 * Android components as a Parcelable. Both lists use typed parceling, so writeToParcel and the
 * Parcel constructor must keep guestInfo before companionInfo.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GuestsFetchDto extends AtgAdapterDto implements Parcelable {

    private List<GuestFetchInfo> guestInfo = null;

    private List<CompanionInfo> companionInfo = null;

    public GuestsFetchDto() {
    }

    protected GuestsFetchDto(Parcel in) {
        // Each element is rebuilt by its own CREATOR, and a list written as null comes back null.
        guestInfo = in.createTypedArrayList(GuestFetchInfo.CREATOR);
        companionInfo = in.createTypedArrayList(CompanionInfo.CREATOR);
    }

    public List<GuestFetchInfo> getGuestInfo() {
        return guestInfo;
    }

    public void setGuestInfo(List<GuestFetchInfo> guestInfo) {
        this.guestInfo = guestInfo;
    }

    public List<CompanionInfo> getCompanionInfo() {
        return companionInfo;
    }

    public void setCompanionInfo(List<CompanionInfo> companionInfo) {
        this.companionInfo = companionInfo;
    }

    public static final Creator<GuestsFetchDto> CREATOR = new Creator<GuestsFetchDto>() {
        @Override
        public GuestsFetchDto createFromParcel(Parcel in) {
            return new GuestsFetchDto(in);
        }

        @Override
        public GuestsFetchDto[] newArray(int size) {
            return new GuestsFetchDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores no class name for each element, so the read side must already know
        // the element type.
        dest.writeTypedList(guestInfo);
        dest.writeTypedList(companionInfo);
    }

}
