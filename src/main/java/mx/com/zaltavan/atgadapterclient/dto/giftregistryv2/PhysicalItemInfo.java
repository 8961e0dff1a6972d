/*
 * Holds a total purchased amount as a double and a purchased item count as an int, and parcels
 * them in that order. Its code matches PersonalItemInfo field for field. The two types still
 * cannot be swapped through a Parcel, because each CREATOR builds only its own class.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class PhysicalItemInfo implements Parcelable {
    /**
     * Both values default to 0.0 and 0 until a setter or unparcelling assigns them. The accessors
     * store whatever is passed, with no range checks.
     */
    private double totalPurchasedAmount;
    private int totalPurchasedItems;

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeDouble comes before writeInt, and the Parcel constructor calls readDouble then readInt.
     * Reversing either side would misread both values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.totalPurchasedAmount);
        dest.writeInt(this.totalPurchasedItems);
    }

    public PhysicalItemInfo() {
    }

    protected PhysicalItemInfo(Parcel in) {
        this.totalPurchasedAmount = in.readDouble();
        this.totalPurchasedItems = in.readInt();
    }

    public static final Parcelable.Creator<PhysicalItemInfo> CREATOR = new Parcelable.Creator<PhysicalItemInfo>() {
        @Override
        public PhysicalItemInfo createFromParcel(Parcel source) {
            return new PhysicalItemInfo(source);
        }

        @Override
        public PhysicalItemInfo[] newArray(int size) {
            return new PhysicalItemInfo[size];
        }
    };
}
