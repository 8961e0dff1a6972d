/*
 * Holds a payment destination's three strings (number, user name, payment type) and four integer
 * amounts, and moves them between Android components by flattening them into a Parcel. Instances
 * start empty through the no-argument constructor and are filled by setters. writeToParcel and the
 * protected Parcel constructor form a matched pair, and CREATOR ties them together when the
 * platform rebuilds the object.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class BankOrCardInfo implements Parcelable{

    private String number;
    private String userName;
    private String paymentType;
    /**
     * The four amounts are plain ints, each stored as given. Nothing in this class derives
     * totalAmount from transferAmount, commission or commissionFee.
     */
    private int transferAmount;
    private int commission;
    private int commissionFee;
    private int totalAmount;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(int transferAmount) {
        this.transferAmount = transferAmount;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public int getCommissionFee() {
        return commissionFee;
    }

    public void setCommissionFee(int commissionFee) {
        this.commissionFee = commissionFee;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of fields here is the wire format: three strings, then four ints. Parcel
        // stores values by position with no names, so the Parcel constructor must read them in
        // exactly this order.
        dest.writeString(this.number);
        dest.writeString(this.userName);
        dest.writeString(this.paymentType);
        dest.writeInt(this.transferAmount);
        dest.writeInt(this.commission);
        dest.writeInt(this.commissionFee);
        dest.writeInt(this.totalAmount);
    }

    public BankOrCardInfo() {
    }

    /**
     * Mirrors writeToParcel step for step. Adding a field means inserting its write and its read
     * at the same position in both methods.
     */
    protected BankOrCardInfo(Parcel in) {
        this.number = in.readString();
        this.userName = in.readString();
        this.paymentType = in.readString();
        this.transferAmount = in.readInt();
        this.commission = in.readInt();
        this.commissionFee = in.readInt();
        this.totalAmount = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR, both to rebuild objects from a
     * Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<BankOrCardInfo> CREATOR = new Parcelable.Creator<BankOrCardInfo>() {
        @Override
        public BankOrCardInfo createFromParcel(Parcel source) {
            return new BankOrCardInfo(source);
        }

        @Override
        public BankOrCardInfo[] newArray(int size) {
            return new BankOrCardInfo[size];
        }
    };
}
