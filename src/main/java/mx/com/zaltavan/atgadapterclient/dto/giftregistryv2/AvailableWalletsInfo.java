/*
 * Describes an available wallet account by name, numeric id and commission fee, with the same
 * fields and parcel layout as AvailableCardsInfo: one string followed by two ints, written and
 * read in the same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class AvailableWalletsInfo implements Parcelable {
    private String accountName;
    /**
     * Primitive ints start at 0, so a missing id or fee reads as zero rather than as absent.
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
        // Writes name, id, fee; since id and fee are both ints, the reader must keep this exact
        // order or the two swap silently.
        dest.writeString(this.accountName);
        dest.writeInt(this.accountId);
        dest.writeInt(this.commissionFee);
    }

    public AvailableWalletsInfo() {
    }

    protected AvailableWalletsInfo(Parcel in) {
        // Reads back in write order; the name may come back null if it was never set.
        this.accountName = in.readString();
        this.accountId = in.readInt();
        this.commissionFee = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild wallet entries and arrays of
     * them.
     */
    public static final Parcelable.Creator<AvailableWalletsInfo> CREATOR = new Parcelable.Creator<AvailableWalletsInfo>() {
        @Override
        public AvailableWalletsInfo createFromParcel(Parcel source) {
            return new AvailableWalletsInfo(source);
        }

        @Override
        public AvailableWalletsInfo[] newArray(int size) {
            return new AvailableWalletsInfo[size];
        }
    };
}
