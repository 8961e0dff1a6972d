/*
 * Wraps a single OpeningGiftDetailsForEventInfo so it can travel in an Android Parcel.
 * writeToParcel stores that one field, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads it back.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetOpeninClosingGiftDto extends AtgAdapterDto implements Parcelable {

    private OpeningGiftDetailsForEventInfo openingGiftDetailsForEventInfo;

    public OpeningGiftDetailsForEventInfo getOpeningGiftDetailsForEventInfo() {
        return openingGiftDetailsForEventInfo;
    }

    public void setOpeningGiftDetailsForEventInfo(OpeningGiftDetailsForEventInfo openingGiftDetailsForEventInfo) {
        this.openingGiftDetailsForEventInfo = openingGiftDetailsForEventInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the object and accepts null, so
        // an unset field round-trips as null.
        dest.writeParcelable(this.openingGiftDetailsForEventInfo, flags);
    }

    public GetOpeninClosingGiftDto() {
    }

    protected GetOpeninClosingGiftDto(Parcel in) {
        this.openingGiftDetailsForEventInfo = in.readParcelable(OpeningGiftDetailsForEventInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetOpeninClosingGiftDto> CREATOR = new Parcelable.Creator<GetOpeninClosingGiftDto>() {
        @Override
        public GetOpeninClosingGiftDto createFromParcel(Parcel source) {
            return new GetOpeninClosingGiftDto(source);
        }

        @Override
        public GetOpeninClosingGiftDto[] newArray(int size) {
            return new GetOpeninClosingGiftDto[size];
        }
    };
}
