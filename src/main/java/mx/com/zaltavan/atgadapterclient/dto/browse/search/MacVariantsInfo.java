package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class MacVariantsInfo implements Parcelable {

    public MacVariantsInfo() {
    }

    protected MacVariantsInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MacVariantsInfo> CREATOR = new Creator<MacVariantsInfo>() {
        @Override
        public MacVariantsInfo createFromParcel(Parcel in) {
            return new MacVariantsInfo(in);
        }

        @Override
        public MacVariantsInfo[] newArray(int size) {
            return new MacVariantsInfo[size];
        }
    };
}
