/*
 * Wraps a single ItemInfo in a response object that Gson fills from the "itemInfo" key and that
 * Android can pass between components as a Parcelable. The parcel holds only that one nested
 * ItemInfo, written and read through its own Parcelable methods.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class AddAgainItemDto extends AtgAdapterDto implements Parcelable {
    @SerializedName("itemInfo")
    private ItemInfo itemInfo;

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only itemInfo goes into the parcel; the Parcel constructor reads exactly this one value
        // back.
        dest.writeParcelable(this.itemInfo, flags);
    }

    public AddAgainItemDto() {
    }

    protected AddAgainItemDto(Parcel in) {
        // Uses ItemInfo's class loader so the nested object can be rebuilt; a null itemInfo
        // written above comes back as null.
        this.itemInfo = in.readParcelable(ItemInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild the object, so it must keep this
     * name and type.
     */
    public static final Parcelable.Creator<AddAgainItemDto> CREATOR = new Parcelable.Creator<AddAgainItemDto>() {
        @Override
        public AddAgainItemDto createFromParcel(Parcel source) {
            return new AddAgainItemDto(source);
        }

        @Override
        public AddAgainItemDto[] newArray(int size) {
            return new AddAgainItemDto[size];
        }
    };
}
