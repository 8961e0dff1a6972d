/*
 * Holds the display strings for one closing gift: a SKU name and image, an address name and a
 * remision number. It parcels them for transfer between Android components. All four fields are
 * strings, so the Parcel layout is four string slots, written and read in declaration order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class ClosingGiftDetail implements Parcelable {

    private String skuName;
    /**
     * Held as an opaque string; this class neither checks nor loads it.
     */
    private String skuImage;
    private String addressName;
    private String remisionNumber;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getRemisionNumber() {
        return remisionNumber;
    }

    public void setRemisionNumber(String remisionNumber) {
        this.remisionNumber = remisionNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every slot is a string, so an ordering mismatch between this method and the Parcel
        // constructor raises no error. It just swaps values between fields.
        dest.writeString(this.skuName);
        dest.writeString(this.skuImage);
        dest.writeString(this.addressName);
        dest.writeString(this.remisionNumber);
    }

    public ClosingGiftDetail() {
    }

    /**
     * Reads must follow writeToParcel exactly: skuName, skuImage, addressName, remisionNumber.
     */
    protected ClosingGiftDetail(Parcel in) {
        this.skuName = in.readString();
        this.skuImage = in.readString();
        this.addressName = in.readString();
        this.remisionNumber = in.readString();
    }

    public static final Parcelable.Creator<ClosingGiftDetail> CREATOR = new Parcelable.Creator<ClosingGiftDetail>() {
        @Override
        public ClosingGiftDetail createFromParcel(Parcel source) {
            return new ClosingGiftDetail(source);
        }

        @Override
        public ClosingGiftDetail[] newArray(int size) {
            return new ClosingGiftDetail[size];
        }
    };
}
