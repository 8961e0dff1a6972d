package mx.com.zaltavan.atgadapterclient.dto.browse.search;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Flag implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private boolean value;
    @SerializedName("description")
    private String description;
    @SerializedName("flagId")
    private String flagId;
    @SerializedName("flagMessage")
    private String flagMessage;

    public Flag() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public String getFlagId() {
        return flagId;
    }

    public String getFlagMessage() {
        return flagMessage;
    }

    protected Flag(Parcel in) {
        name = in.readString();
        value = in.readByte() != 0;
        description = in.readString();
        flagId = in.readString();
        flagMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (value ? 1 : 0));
        dest.writeString(description);
        dest.writeString(flagId);
        dest.writeString(flagMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Flag> CREATOR = new Creator<Flag>() {
        @Override
        public Flag createFromParcel(Parcel in) {
            return new Flag(in);
        }

        @Override
        public Flag[] newArray(int size) {
            return new Flag[size];
        }
    };
}
