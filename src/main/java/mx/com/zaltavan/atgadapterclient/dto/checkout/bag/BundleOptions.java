/*
 * Describes whether a bag item is a bundle, with its bundle SKU and a list of description lines
 * for the bundled products, mapped from JSON through Gson annotations. writeToParcel and the
 * Parcel constructor keep the three fields in the same order, so the object can cross Android
 * component boundaries through CREATOR.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BundleOptions implements Parcelable{

    /**
     * Boxed, so three states are possible: true, false, or null when the key is absent.
     */
    @SerializedName("isBundle")
    private Boolean isBundle;

    @SerializedName("bundleSku")
    private String bundleSku;

    @SerializedName("bundleProductsDescription")
    private List<String> bundleProductsDescription;

    /**
     * Returns the boxed value, which can be null; unboxing it directly in a condition throws a
     * NullPointerException.
     */
    public Boolean getBundle() {
        return isBundle;
    }

    public void setBundle(Boolean bundle) {
        isBundle = bundle;
    }

    public String getBundleSku() {
        return bundleSku;
    }

    public void setBundleSku(String bundleSku) {
        this.bundleSku = bundleSku;
    }

    public List<String> getBundleProductsDescription() {
        return bundleProductsDescription;
    }

    public void setBundleProductsDescription(List<String> bundleProductsDescription) {
        this.bundleProductsDescription = bundleProductsDescription;
    }

    public BundleOptions() {
        this.isBundle = isBundle;
        this.bundleSku = bundleSku;
        this.bundleProductsDescription = bundleProductsDescription;
    }

    public BundleOptions(Boolean isBundle, String bundleSku, List<String> bundleProductsDescription) {
        this.isBundle = isBundle;
        this.bundleSku = bundleSku;
        this.bundleProductsDescription = bundleProductsDescription;
    }

    @Override
    public String toString() {
        return "BundleOptions{" +
                "isBundle=" + isBundle +
                ", bundleSku='" + bundleSku + '\'' +
                ", bundleProductsDescription=" + bundleProductsDescription +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null isBundle null after the round trip.
        dest.writeValue(this.isBundle);
        dest.writeString(this.bundleSku);
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null; an empty list stays an empty list.
        dest.writeStringList(this.bundleProductsDescription);
    }

    protected BundleOptions(Parcel in) {
        this.isBundle = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.bundleSku = in.readString();
        this.bundleProductsDescription = in.createStringArrayList();
    }

    /**
     * Located by reflection under this exact name when the platform unparcels BundleOptions.
     */
    public static final Creator<BundleOptions> CREATOR = new Creator<BundleOptions>() {
        @Override
        public BundleOptions createFromParcel(Parcel source) {
            return new BundleOptions(source);
        }

        @Override
        public BundleOptions[] newArray(int size) {
            return new BundleOptions[size];
        }
    };
}
