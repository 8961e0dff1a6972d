package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Five strings describe one color variant: its name, hex value, two image URLs and a SKU id.
 */
public class VariantColor implements Parcelable {
    private String colorName;
    private String colorHex;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getColorImageURL() {
        return colorImageURL;
    }

    public void setColorImageURL(String colorImageURL) {
        this.colorImageURL = colorImageURL;
    }

    public String getColorMainURL() {
        return colorMainURL;
    }

    public void setColorMainURL(String colorMainURL) {
        this.colorMainURL = colorMainURL;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * These three fields are declared after their accessors, but in the Parcel they follow
     * colorName and colorHex; the order is set by writeToParcel, not by declaration.
     */
    private String colorImageURL;
    private String colorMainURL;
    private String skuId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings go in a fixed order that the Parcel constructor repeats. Since every
        // field is a String, a mismatch would not fail; it would quietly put values in the wrong
        // fields.
        dest.writeString(this.colorName);
        dest.writeString(this.colorHex);
        dest.writeString(this.colorImageURL);
        dest.writeString(this.colorMainURL);
        dest.writeString(this.skuId);
    }

    public VariantColor() {
    }

    /**
     * Reads the strings back in exactly the write order.
     */
    protected VariantColor(Parcel in) {
        this.colorName = in.readString();
        this.colorHex = in.readString();
        this.colorImageURL = in.readString();
        this.colorMainURL = in.readString();
        this.skuId = in.readString();
    }

    public static final Parcelable.Creator<VariantColor> CREATOR = new Parcelable.Creator<VariantColor>() {
        @Override
        public VariantColor createFromParcel(Parcel source) {
            return new VariantColor(source);
        }

        @Override
        public VariantColor[] newArray(int size) {
            return new VariantColor[size];
        }
    };
}
