/*
 * Holds display settings for one OTP target: a title, masked and show flags and a nested
 * ChangeInfo, as parsed by Gson and carried in a Parcel. The nested object is rebuilt through
 * ChangeInfo.CREATOR. Fields must be read back in exactly the order they are written.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConfigureOTP implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("masked")
    private boolean masked;

    @SerializedName("show")
    private boolean show;

    @SerializedName("changeInfo")
    private ChangeInfo changeInfo;


    public String getTitle() {
        return title;
    }

    public boolean isMasked() {
        return masked;
    }

    public boolean isShow() {
        return show;
    }

    public ChangeInfo getChangeInfo() {
        return changeInfo;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeByte(this.masked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name ahead of the data, which is why the reader passes
        // ChangeInfo's class loader. A null changeInfo is written as null and read back as null.
        dest.writeParcelable(this.changeInfo, flags);
    }

    public ConfigureOTP() {
    }

    protected ConfigureOTP(Parcel in) {
        this.title = in.readString();
        this.masked = in.readByte() != 0;
        this.show = in.readByte() != 0;
        this.changeInfo = in.readParcelable(ChangeInfo.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConfigureOTP> CREATOR = new Parcelable.Creator<ConfigureOTP>() {
        @Override
        public ConfigureOTP createFromParcel(Parcel source) {
            return new ConfigureOTP(source);
        }

        @Override
        public ConfigureOTP[] newArray(int size) {
            return new ConfigureOTP[size];
        }
    };
}
