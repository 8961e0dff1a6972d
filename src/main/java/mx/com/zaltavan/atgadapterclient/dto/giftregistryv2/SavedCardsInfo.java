package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class SavedCardsInfo implements Parcelable {

    public SavedCardsInfo() {
    }

    protected SavedCardsInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SavedCardsInfo> CREATOR = new Creator<SavedCardsInfo>() {
        @Override
        public SavedCardsInfo createFromParcel(Parcel in) {
            return new SavedCardsInfo(in);
        }

        @Override
        public SavedCardsInfo[] newArray(int size) {
            return new SavedCardsInfo[size];
        }
    };
}
