/*
 * Wraps one TransactionStatusObject on top of AtgAdapterDto. It becomes Parcelable by writing and
 * reading only that wrapped object through the nested Parcelable support in Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PostSubmitTransferenceDto extends AtgAdapterDto implements Parcelable {

    private TransactionStatusObject transactionStatusObject;

    public TransactionStatusObject getTransactionStatusObject() {
        return transactionStatusObject;
    }

    public void setTransactionStatusObject(TransactionStatusObject transactionStatusObject) {
        this.transactionStatusObject = transactionStatusObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the object's class name before its contents. A null object is
     * written as a null marker, and readParcelable turns that marker back into null. Only this one
     * field goes into the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.transactionStatusObject, flags);
    }

    public PostSubmitTransferenceDto() {
    }

    /**
     * The class loader of TransactionStatusObject is passed so that readParcelable can resolve the
     * class name it reads and reach that class's CREATOR.
     */
    protected PostSubmitTransferenceDto(Parcel in) {
        this.transactionStatusObject = in.readParcelable(TransactionStatusObject.class.getClassLoader());
    }

    public static final Parcelable.Creator<PostSubmitTransferenceDto> CREATOR = new Parcelable.Creator<PostSubmitTransferenceDto>() {
        @Override
        public PostSubmitTransferenceDto createFromParcel(Parcel source) {
            return new PostSubmitTransferenceDto(source);
        }

        @Override
        public PostSubmitTransferenceDto[] newArray(int size) {
            return new PostSubmitTransferenceDto[size];
        }
    };
}
