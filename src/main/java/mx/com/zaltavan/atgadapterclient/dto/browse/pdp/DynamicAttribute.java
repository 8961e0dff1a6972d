package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class DynamicAttribute implements Parcelable {

    @SerializedName("index")
    private String index;
    @SerializedName("indexGroup")
    private String indexGroup;
    @SerializedName("name")
    private String name;
    @SerializedName("nameGroup")
    private String nameGroup;
    @SerializedName("value")
    private String value;

    public DynamicAttribute() {
    }

    public String getIndex() {
        return index;
    }

    public String getIndexGroup() {
        return indexGroup;
    }

    public String getName() {
        return name;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public String getValue() {
        return value;
    }

    protected DynamicAttribute(Parcel in) {
        index = in.readString();
        indexGroup = in.readString();
        name = in.readString();
        nameGroup = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(index);
        dest.writeString(indexGroup);
        dest.writeString(name);
        dest.writeString(nameGroup);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicAttribute> CREATOR = new Creator<DynamicAttribute>() {
        @Override
        public DynamicAttribute createFromParcel(Parcel in) {
            return new DynamicAttribute(in);
        }

        @Override
        public DynamicAttribute[] newArray(int size) {
            return new DynamicAttribute[size];
        }
    };
}
