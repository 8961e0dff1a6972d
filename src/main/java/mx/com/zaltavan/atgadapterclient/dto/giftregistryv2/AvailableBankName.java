/*
 * Pairs a bank id with a bank name and passes them between Android components as a Parcelable made
 * of two strings.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

public class AvailableBankName implements Parcelable {
    private String bankId;
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id then name; the Parcel constructor reads them back in that order, with null
        // preserved.
        dest.writeString(this.bankId);
        dest.writeString(this.bankName);
    }

    public AvailableBankName() {
    }

    protected AvailableBankName(Parcel in) {
        // Must read in the same order as writeToParcel, or id and name trade places.
        this.bankId = in.readString();
        this.bankName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling.
     */
    public static final Parcelable.Creator<AvailableBankName> CREATOR = new Parcelable.Creator<AvailableBankName>() {
        @Override
        public AvailableBankName createFromParcel(Parcel source) {
            return new AvailableBankName(source);
        }

        @Override
        public AvailableBankName[] newArray(int size) {
            return new AvailableBankName[size];
        }
    };
}
