/*
 * Carries the bag's monetary totals and item count as Gson reads them from JSON, and parcels them
 * for passing between Android components. All six fields are boxed, so a key missing from the JSON
 * leaves null rather than 0. writeValue and readValue keep that null across a parcel. The Parcel
 * constructor must read the values in the same order writeToParcel writes them.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BagSummary implements Parcelable {

    /**
     * Android finds this field by the name CREATOR and calls it to rebuild a BagSummary from a
     * Parcel.
     */
    public static final Parcelable.Creator<BagSummary> CREATOR = new Parcelable.Creator<BagSummary>() {
        @Override
        public BagSummary createFromParcel(Parcel source) {
            return new BagSummary(source);
        }

        @Override
        public BagSummary[] newArray(int size) {
            return new BagSummary[size];
        }
    };
    @SerializedName("rawSubtotal")
    private Double rawSubtotal;
    @SerializedName("savePrice")
    private Double savePrice;
    @SerializedName("couponSavePrice")
    private Double couponSavePrice;
    @SerializedName("shippingCost")
    private Double shippingCost;
    @SerializedName("totalPrice")
    private Double totalPrice;
    /**
     * This is an Integer rather than an int, so callers must handle null before doing arithmetic
     * with it.
     */
    @SerializedName("totalItems")
    private Integer totalItems;

    public Double getRawSubtotal() {
        return rawSubtotal;
    }

    public void setRawSubtotal(Double rawSubtotal) {
        this.rawSubtotal = rawSubtotal;
    }

    public Double getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(Double savePrice) {
        this.savePrice = savePrice;
    }

    public Double getCouponSavePrice() {
        return couponSavePrice;
    }

    public void setCouponSavePrice(Double couponSavePrice) {
        this.couponSavePrice = couponSavePrice;
    }

    public Double getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(Double shippingCost) {
        this.shippingCost = shippingCost;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public BagSummary() {
    }

    /**
     * Stores the arguments as given. Any of them may be null.
     */
    public BagSummary(Double rawSubtotal, Double savePrice, Double couponSavePrice, Double shippingCost, Double totalPrice, Integer totalItems) {
        this.rawSubtotal = rawSubtotal;
        this.savePrice = savePrice;
        this.couponSavePrice = couponSavePrice;
        this.shippingCost = shippingCost;
        this.totalPrice = totalPrice;
        this.totalItems = totalItems;
    }

    @Override
    public String toString() {
        return "BagSummary{" +
                "rawSubtotal=" + rawSubtotal +
                ", savePrice=" + savePrice +
                ", couponSavePrice=" + couponSavePrice +
                ", shippingCost=" + shippingCost +
                ", totalPrice=" + totalPrice +
                ", totalItems=" + totalItems +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which lets null round-trip and lets
        // readValue return the right boxed type.
        dest.writeValue(this.rawSubtotal);
        dest.writeValue(this.savePrice);
        dest.writeValue(this.couponSavePrice);
        dest.writeValue(this.shippingCost);
        dest.writeValue(this.totalPrice);
        dest.writeValue(this.totalItems);
    }

    protected BagSummary(Parcel in) {
        // Each cast relies on the matching write position. If the order shifted, the Integer
        // written last would reach a Double cast and throw ClassCastException.
        this.rawSubtotal = (Double) in.readValue(Double.class.getClassLoader());
        this.savePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.couponSavePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.shippingCost = (Double) in.readValue(Double.class.getClassLoader());
        this.totalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.totalItems = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
