package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class TransferenceMethod implements Parcelable {

    @SerializedName("name")
    private String name;

    public TransferenceMethod() {
    }

    public String getName() {
        return name;
    }

    protected TransferenceMethod(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransferenceMethod> CREATOR = new Creator<TransferenceMethod>() {
        @Override
        public TransferenceMethod createFromParcel(Parcel in) {
            return new TransferenceMethod(in);
        }

        @Override
        public TransferenceMethod[] newArray(int size) {
            return new TransferenceMethod[size];
        }
    };
}
