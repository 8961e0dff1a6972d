/*
 * Pairs a transfer summary with the list of individual transfer details and carries both through
 * an Android Parcel. The summary is written as a nested Parcelable and the details as a generic
 * list, and the Parcel constructor reads them back in that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TransferenceInfo implements Parcelable {
    private TransferenceSummary transferenceSummary;
    private List<TransferenceDetail> transferenceDetails = null;

    public TransferenceSummary getTransferenceSummary() {
        return transferenceSummary;
    }

    public void setTransferenceSummary(TransferenceSummary transferenceSummary) {
        this.transferenceSummary = transferenceSummary;
    }

    public List<TransferenceDetail> getTransferenceDetails() {
        return transferenceDetails;
    }

    public void setTransferenceDetails(List<TransferenceDetail> transferenceDetails) {
        this.transferenceDetails = transferenceDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.transferenceSummary, flags);
        // writeList stores each element with a type tag through Parcel.writeValue, so every
        // TransferenceDetail must be a value that method can write.
        dest.writeList(this.transferenceDetails);
    }

    public TransferenceInfo() {
    }

    protected TransferenceInfo(Parcel in) {
        this.transferenceSummary = in.readParcelable(TransferenceSummary.class.getClassLoader());
        // The list is created before readList fills it, so after a round trip transferenceDetails
        // is never null: a null list written here comes back as an empty ArrayList.
        this.transferenceDetails = new ArrayList<TransferenceDetail>();
        in.readList(this.transferenceDetails, TransferenceDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<TransferenceInfo> CREATOR = new Parcelable.Creator<TransferenceInfo>() {
        @Override
        public TransferenceInfo createFromParcel(Parcel source) {
            return new TransferenceInfo(source);
        }

        @Override
        public TransferenceInfo[] newArray(int size) {
            return new TransferenceInfo[size];
        }
    };
}
