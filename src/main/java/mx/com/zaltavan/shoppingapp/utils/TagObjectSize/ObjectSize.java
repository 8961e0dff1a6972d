/*
 * Holds size, stock and user flags for one product size entry and makes it Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the
 * eight fields in the same order and with the same types, or every later field is read out of
 * place.
 */
package mx.com.zaltavan.shoppingapp.utils.TagObjectSize;

import android.os.Parcel;
import android.os.Parcelable;

public class ObjectSize implements Parcelable {
    private boolean outOfScale;
    private boolean outOfStock;
    private boolean hasPastPurchases;
    private boolean isSignedInUser;
    private String sku;
    private int userInfoLevel;
    private String displaySize;
    private String productId;

    public String getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns 0 because no field is a file descriptor that would need special parcel handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false; the constructor reads
        // any nonzero byte back as true.
        dest.writeByte(this.outOfScale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.outOfStock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPastPurchases ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSignedInUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.sku);
        dest.writeInt(this.userInfoLevel);
        dest.writeString(this.displaySize);
        dest.writeString(this.productId);
    }

    public ObjectSize() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: four flag bytes, sku,
     * userInfoLevel, displaySize, productId.
     */
    protected ObjectSize(Parcel in) {
        this.outOfScale = in.readByte() != 0;
        this.outOfStock = in.readByte() != 0;
        this.hasPastPurchases = in.readByte() != 0;
        this.isSignedInUser = in.readByte() != 0;
        this.sku = in.readString();
        this.userInfoLevel = in.readInt();
        this.displaySize = in.readString();
        this.productId = in.readString();
    }

    /**
     * The Parcelable contract requires this static field; the platform uses it to rebuild single
     * instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ObjectSize> CREATOR = new Parcelable.Creator<ObjectSize>() {
        @Override
        public ObjectSize createFromParcel(Parcel source) {
            return new ObjectSize(source);
        }

        @Override
        public ObjectSize[] newArray(int size) {
            return new ObjectSize[size];
        }
    };
}
