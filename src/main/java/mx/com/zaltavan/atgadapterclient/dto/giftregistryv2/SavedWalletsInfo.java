package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class SavedWalletsInfo implements Parcelable {

    public SavedWalletsInfo() {
    }

    protected SavedWalletsInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SavedWalletsInfo> CREATOR = new Creator<SavedWalletsInfo>() {
        @Override
        public SavedWalletsInfo createFromParcel(Parcel in) {
            return new SavedWalletsInfo(in);
        }

        @Override
        public SavedWalletsInfo[] newArray(int size) {
            return new SavedWalletsInfo[size];
        }
    };
}
