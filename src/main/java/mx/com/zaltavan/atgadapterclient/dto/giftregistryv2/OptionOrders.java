package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class OptionOrders implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;

    public OptionOrders(String type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    protected OptionOrders(Parcel in) {
        name = in.readString();
        type = in.readString();
        value = in.readString();
    }

    public static final Creator<OptionOrders> CREATOR = new Creator<OptionOrders>() {
        @Override
        public OptionOrders createFromParcel(Parcel in) {
            return new OptionOrders(in);
        }

        @Override
        public OptionOrders[] newArray(int size) {
            return new OptionOrders[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(value);
    }
}
