/*
 * Carries the display name and product id of one product inside a bundle, mapped from JSON by Gson
 * and parcelled in a fixed two-string order.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BundleProductDto implements Parcelable{
    @SerializedName("displayName")
    private String displayName;

    @SerializedName("productId")
    private String productId;

    /**
     * Sets only the display name and leaves productId null until setProductId is called.
     */
    public BundleProductDto(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The display name goes first and the product id second; the Parcel constructor reads them
        // in the same order.
        dest.writeString(this.displayName);
        dest.writeString(this.productId);
    }

    /**
     * The no-argument form leaves both fields null, for callers that fill them through the
     * setters.
     */
    public BundleProductDto() {
    }

    protected BundleProductDto(Parcel in) {
        this.displayName = in.readString();
        this.productId = in.readString();
    }

    public static final Creator<BundleProductDto> CREATOR = new Creator<BundleProductDto>() {
        @Override
        public BundleProductDto createFromParcel(Parcel source) {
            return new BundleProductDto(source);
        }

        @Override
        public BundleProductDto[] newArray(int size) {
            return new BundleProductDto[size];
        }
    };
}
