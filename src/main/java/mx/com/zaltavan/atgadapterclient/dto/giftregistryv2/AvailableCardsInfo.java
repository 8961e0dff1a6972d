/*
 * Describes an available card account by name, numeric id and commission fee, and passes it
 * between Android components as a Parcelable. The parcel holds a string then two ints, in the
 * order writeToParcel writes them and the Parcel constructor reads them.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class AvailableCardsInfo implements Parcelable {
    private String accountName;
    /**
     * Primitive ints default to 0, so an unset id or fee is indistinguishable from a real zero.
     */
    private int accountId;
    private int commissionFee;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getCommissionFee() {
        return commissionFee;
    }

    public void setCommissionFee(int commissionFee) {
        this.commissionFee = commissionFee;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is name, id, fee; the Parcel constructor must read in the same sequence, since id
        // and fee are both ints and a swap would go unnoticed.
        dest.writeString(this.accountName);
        dest.writeInt(this.accountId);
        dest.writeInt(this.commissionFee);
    }

    public AvailableCardsInfo() {
    }

    protected AvailableCardsInfo(Parcel in) {
        // Mirrors the write order; reversing the two readInt calls would exchange id and fee
        // without any error.
        this.accountName = in.readString();
        this.accountId = in.readInt();
        this.commissionFee = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild the object.
     */
    public static final Parcelable.Creator<AvailableCardsInfo> CREATOR = new Parcelable.Creator<AvailableCardsInfo>() {
        @Override
        public AvailableCardsInfo createFromParcel(Parcel source) {
            return new AvailableCardsInfo(source);
        }

        @Override
        public AvailableCardsInfo[] newArray(int size) {
            return new AvailableCardsInfo[size];
        }
    };
}
