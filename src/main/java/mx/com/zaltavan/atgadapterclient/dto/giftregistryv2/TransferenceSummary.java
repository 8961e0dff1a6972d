/*
 * Counts and totals for transfers: transactions to Monedero and to the bank, the total amount
 * transferred, the overall transaction count and the maximum number of transfers allowed. It is a
 * Parcelable whose writeToParcel and Parcel constructor use the same order of four ints and one
 * double. TransferenceInfo nests it as its summary.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferenceSummary implements Parcelable {
    /**
     * The setters accept any int and the counts are not checked against each other; nothing here
     * keeps totalCountOfTransactions equal to the sum of the Monedero and bank counts, or within
     * maxTransferencesAllowed.
     */
    private int totalTransactionToMonedero;
    private int totalTransactionsToBank;
    private double totalTransferredAmount;
    private int totalCountOfTransactions;
    private int maxTransferencesAllowed;

    public int getTotalTransactionToMonedero() {
        return totalTransactionToMonedero;
    }

    public void setTotalTransactionToMonedero(int totalTransactionToMonedero) {
        this.totalTransactionToMonedero = totalTransactionToMonedero;
    }

    public int getTotalTransactionsToBank() {
        return totalTransactionsToBank;
    }

    public void setTotalTransactionsToBank(int totalTransactionsToBank) {
        this.totalTransactionsToBank = totalTransactionsToBank;
    }

    public double getTotalTransferredAmount() {
        return totalTransferredAmount;
    }

    public void setTotalTransferredAmount(double totalTransferredAmount) {
        this.totalTransferredAmount = totalTransferredAmount;
    }

    public int getTotalCountOfTransactions() {
        return totalCountOfTransactions;
    }

    public void setTotalCountOfTransactions(int totalCountOfTransactions) {
        this.totalCountOfTransactions = totalCountOfTransactions;
    }

    public int getMaxTransferencesAllowed() {
        return maxTransferencesAllowed;
    }

    public void setMaxTransferencesAllowed(int maxTransferencesAllowed) {
        this.maxTransferencesAllowed = maxTransferencesAllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalTransactionToMonedero);
        dest.writeInt(this.totalTransactionsToBank);
        // The double sits between the ints, so the reader must switch from readInt to readDouble
        // at this exact point; a mismatch shifts every later field.
        dest.writeDouble(this.totalTransferredAmount);
        dest.writeInt(this.totalCountOfTransactions);
        dest.writeInt(this.maxTransferencesAllowed);
    }

    public TransferenceSummary() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a default-constructed instance
     * instead has zero for every count and amount.
     */
    protected TransferenceSummary(Parcel in) {
        this.totalTransactionToMonedero = in.readInt();
        this.totalTransactionsToBank = in.readInt();
        this.totalTransferredAmount = in.readDouble();
        this.totalCountOfTransactions = in.readInt();
        this.maxTransferencesAllowed = in.readInt();
    }

    public static final Parcelable.Creator<TransferenceSummary> CREATOR = new Parcelable.Creator<TransferenceSummary>() {
        @Override
        public TransferenceSummary createFromParcel(Parcel source) {
            return new TransferenceSummary(source);
        }

        @Override
        public TransferenceSummary[] newArray(int size) {
            return new TransferenceSummary[size];
        }
    };
}
