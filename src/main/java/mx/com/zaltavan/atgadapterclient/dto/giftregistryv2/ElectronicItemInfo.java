/*
 * Holds a purchased amount, a purchased item count and a transferred amount, and parcels them for
 * transfer between Android components. The amounts are doubles and the count is an int. The Parcel
 * pair keeps the slot sequence double, int, double.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectronicItemInfo implements Parcelable {
    private double totalPurchasedAmount;
    /**
     * The only integer field; its Parcel slot sits between the two double slots.
     */
    private int totalPurchasedItems;
    private double amountTransferred;

    public double getTotalPurchasedAmount() {
        return totalPurchasedAmount;
    }

    public void setTotalPurchasedAmount(double totalPurchasedAmount) {
        this.totalPurchasedAmount = totalPurchasedAmount;
    }

    public int getTotalPurchasedItems() {
        return totalPurchasedItems;
    }

    public void setTotalPurchasedItems(int totalPurchasedItems) {
        this.totalPurchasedItems = totalPurchasedItems;
    }

    public double getAmountTransferred() {
        return amountTransferred;
    }

    public void setAmountTransferred(double amountTransferred) {
        this.amountTransferred = amountTransferred;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel slots are typed by width. Reading the int slot with readDouble, or swapping the
        // order, would shift every later value rather than fail cleanly.
        dest.writeDouble(this.totalPurchasedAmount);
        dest.writeInt(this.totalPurchasedItems);
        dest.writeDouble(this.amountTransferred);
    }

    public ElectronicItemInfo() {
    }

    /**
     * Reads double, int, double in the exact order writeToParcel wrote them.
     */
    protected ElectronicItemInfo(Parcel in) {
        this.totalPurchasedAmount = in.readDouble();
        this.totalPurchasedItems = in.readInt();
        this.amountTransferred = in.readDouble();
    }

    public static final Parcelable.Creator<ElectronicItemInfo> CREATOR = new Parcelable.Creator<ElectronicItemInfo>() {
        @Override
        public ElectronicItemInfo createFromParcel(Parcel source) {
            return new ElectronicItemInfo(source);
        }

        @Override
        public ElectronicItemInfo[] newArray(int size) {
            return new ElectronicItemInfo[size];
        }
    };
}
