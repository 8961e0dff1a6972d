package mx.com.zaltavan.atgadapterclient.dto.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class CardPayment implements Parcelable {

    public CardPayment() {
    }

    protected CardPayment(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardPayment> CREATOR = new Creator<CardPayment>() {
        @Override
        public CardPayment createFromParcel(Parcel in) {
            return new CardPayment(in);
        }

        @Override
        public CardPayment[] newArray(int size) {
            return new CardPayment[size];
        }
    };
}
