package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class StatesStoresData implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public StatesStoresData() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    protected StatesStoresData(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatesStoresData> CREATOR = new Creator<StatesStoresData>() {
        @Override
        public StatesStoresData createFromParcel(Parcel in) {
            return new StatesStoresData(in);
        }

        @Override
        public StatesStoresData[] newArray(int size) {
            return new StatesStoresData[size];
        }
    };
}
