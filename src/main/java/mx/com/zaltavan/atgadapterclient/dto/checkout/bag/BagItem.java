/*
 * Represents one bag entry: optional gift-message and bundle options plus the products grouped
 * under it. Gson fills it from the serialized names, and it can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the same three values in the same order, and
 * CREATOR links the two.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BagItem implements Parcelable {

    @SerializedName("giftMessageOptions")
    private GiftMessageOptions giftMessageOptions;
    @SerializedName("bundleOptions")
    private BundleOptions bundleOptions;
    @SerializedName("products")
    private List<BagProduct> products;

    public GiftMessageOptions getGiftMessageOptions() {
        return giftMessageOptions;
    }

    public void setGiftMessageOptions(GiftMessageOptions giftMessageOptions) {
        this.giftMessageOptions = giftMessageOptions;
    }

    public BundleOptions getBundleOptions() {
        return bundleOptions;
    }

    public void setBundleOptions(BundleOptions bundleOptions) {
        this.bundleOptions = bundleOptions;
    }

    public List<BagProduct> getProducts() {
        return products;
    }

    public void setProducts(List<BagProduct> products) {
        this.products = products;
    }

    /**
     * Leaves all fields null; Gson then sets whichever keys the JSON contains.
     */
    public BagItem() {
    }

    public BagItem(GiftMessageOptions giftMessageOptions, BundleOptions bundleOptions,
                   List<BagProduct> products) {
        this.giftMessageOptions = giftMessageOptions;
        this.bundleOptions = bundleOptions;
        this.products = products;
    }

    @Override
    public String toString() {
        return "BagItem{" +
                "giftMessageOptions=" + giftMessageOptions +
                ", bundleOptions=" + bundleOptions +
                ", products=" + products +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both option objects are written with their class names, so either may be null and is
        // read back as null.
        dest.writeParcelable(this.giftMessageOptions, flags);
        dest.writeParcelable(this.bundleOptions, flags);
        // Products go through writeList, which tags each element's type, so the reader must pass
        // BagProduct's class loader.
        dest.writeList(this.products);
    }

    protected BagItem(Parcel in) {
        this.giftMessageOptions = in.readParcelable(GiftMessageOptions.class.getClassLoader());
        this.bundleOptions = in.readParcelable(BundleOptions.class.getClassLoader());
        // readList fills an existing list, so an empty ArrayList is created first.
        this.products = new ArrayList<BagProduct>();
        in.readList(this.products, BagProduct.class.getClassLoader());
    }

    public static final Parcelable.Creator<BagItem> CREATOR = new Parcelable.Creator<BagItem>() {
        public BagItem createFromParcel(Parcel source) {
            return new BagItem(source);
        }

        // Returns an array of nulls of the given size, for Parcel's array readers.
        public BagItem[] newArray(int size) {
            return new BagItem[size];
        }
    };
}
