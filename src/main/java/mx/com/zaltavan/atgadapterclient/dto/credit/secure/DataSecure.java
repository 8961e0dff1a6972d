/*
 * Holds a type string and two boolean settings, isEwallet and isTrusted, mapped from JSON. It is
 * Parcelable, so GetSecureDTO can carry it inside a parcel. The booleans travel as single bytes
 * because both directions use writeByte and readByte.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.secure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataSecure implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("isEwallet")
    private boolean  isEwallet;

    @SerializedName("isTrusted")
    private boolean  isTrusted;

    protected DataSecure(Parcel in) {
        type = in.readString();
        // Any nonzero byte reads as true and only 0 gives false. writeToParcel only ever writes 1
        // or 0.
        isEwallet = in.readByte() != 0;
        isTrusted = in.readByte() != 0;
    }

    public static final Creator<DataSecure> CREATOR = new Creator<DataSecure>() {
        @Override
        public DataSecure createFromParcel(Parcel in) {
            return new DataSecure(in);
        }

        @Override
        public DataSecure[] newArray(int size) {
            return new DataSecure[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEwallet() {
        return isEwallet;
    }

    public void setEwallet(boolean ewallet) {
        isEwallet = ewallet;
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    public void setTrusted(boolean trusted) {
        isTrusted = trusted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, isEwallet, isTrusted, matching the constructor. The JSON names stay
        // isEwallet and isTrusted through @SerializedName, even though the setters drop the is
        // prefix.
        dest.writeString(type);
        dest.writeByte((byte) (isEwallet ? 1 : 0));
        dest.writeByte((byte) (isTrusted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
