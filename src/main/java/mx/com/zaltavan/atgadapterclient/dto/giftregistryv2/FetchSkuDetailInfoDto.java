/*
 * Wraps a single SkuInfo so it can be passed between Android components as a Parcelable.
 * writeToParcel stores it as a nested Parcelable, and the Parcel constructor reads it back.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class FetchSkuDetailInfoDto extends AtgAdapterDto implements Parcelable {
    private SkuInfo skuInfo;

    public SkuInfo getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(SkuInfo skuInfo) {
        this.skuInfo = skuInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data and writes a null marker
        // when skuInfo is null, so a missing SkuInfo comes back as null.
        dest.writeParcelable(this.skuInfo, flags);
    }

    public FetchSkuDetailInfoDto() {
    }

    protected FetchSkuDetailInfoDto(Parcel in) {
        this.skuInfo = in.readParcelable(SkuInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<FetchSkuDetailInfoDto> CREATOR = new Parcelable.Creator<FetchSkuDetailInfoDto>() {
        @Override
        public FetchSkuDetailInfoDto createFromParcel(Parcel source) {
            return new FetchSkuDetailInfoDto(source);
        }

        @Override
        public FetchSkuDetailInfoDto[] newArray(int size) {
            return new FetchSkuDetailInfoDto[size];
        }
    };
}
