/*
 * Holds four monetary totals as doubles, purchased, bonus, in-transit and transferable, and moves
 * them between Android components as a Parcelable. The parcel is just the four doubles in
 * declaration order, written by writeToParcel and read back in the same order by the Parcel
 * constructor.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class AmountInfo implements Parcelable {
    /**
     * Primitive doubles start at 0.0, so an amount never set reads as zero, not null.
     */
    private double totalPurchasedAmount;
    private double totalBonusAmount;
    private double inTransitAmount;
    private double transferableAmount;

    public double getTotalPurchasedAmount() {
        return totalPurchasedAmount;
    }

    public void setTotalPurchasedAmount(double totalPurchasedAmount) {
        this.totalPurchasedAmount = totalPurchasedAmount;
    }

    public double getTotalBonusAmount() {
        return totalBonusAmount;
    }

    public void setTotalBonusAmount(double totalBonusAmount) {
        this.totalBonusAmount = totalBonusAmount;
    }

    public double getInTransitAmount() {
        return inTransitAmount;
    }

    public void setInTransitAmount(double inTransitAmount) {
        this.inTransitAmount = inTransitAmount;
    }

    public double getTransferableAmount() {
        return transferableAmount;
    }

    public void setTransferableAmount(double transferableAmount) {
        this.transferableAmount = transferableAmount;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no keys; this order, purchased, bonus, in-transit, transferable,
        // must match the reads in the Parcel constructor.
        dest.writeDouble(this.totalPurchasedAmount);
        dest.writeDouble(this.totalBonusAmount);
        dest.writeDouble(this.inTransitAmount);
        dest.writeDouble(this.transferableAmount);
    }

    public AmountInfo() {
    }

    protected AmountInfo(Parcel in) {
        // Reads the four doubles in the order they were written; reordering these lines would swap
        // amounts silently.
        this.totalPurchasedAmount = in.readDouble();
        this.totalBonusAmount = in.readDouble();
        this.inTransitAmount = in.readDouble();
        this.transferableAmount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild the object.
     */
    public static final Parcelable.Creator<AmountInfo> CREATOR = new Parcelable.Creator<AmountInfo>() {
        @Override
        public AmountInfo createFromParcel(Parcel source) {
            return new AmountInfo(source);
        }

        @Override
        public AmountInfo[] newArray(int size) {
            return new AmountInfo[size];
        }
    };
}
