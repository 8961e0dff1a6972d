package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class CustomUrlParam implements Parcelable {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public CustomUrlParam() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    protected CustomUrlParam(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomUrlParam> CREATOR = new Creator<CustomUrlParam>() {
        @Override
        public CustomUrlParam createFromParcel(Parcel in) {
            return new CustomUrlParam(in);
        }

        @Override
        public CustomUrlParam[] newArray(int size) {
            return new CustomUrlParam[size];
        }
    };
}
