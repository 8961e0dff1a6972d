/*
 * Carries the OTP configuration found in GetInfoDTO.data: a type, enable and bypass flags, texts,
 * four integer limits, a Messages block, and one ConfigureOTP each for phone number and email.
 * Gson fills it through the public no-arg constructor, so keys missing from the JSON leave ints at
 * 0, booleans false and objects null. The parcel layout is a fixed sequence of strings, bytes,
 * ints and three nested Parcelables, which the Parcel constructor replays field by field.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataOtp implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Kept exactly as the JSON gives it. No conversion or range check is done on this or the other
     * three ints.
     */
    @SerializedName("timeoutToResend")
    private int timeoutToResend;

    @SerializedName("maxRetryNumber")
    private int maxRetryNumber;

    @SerializedName("timeoutToLock")
    private int timeoutToLock;

    @SerializedName("maxRegistryUserValidated")
    private int maxRegistryUserValidated;

    @SerializedName("bypass")
    private boolean bypass;

    @SerializedName("messages")
    private Messages messages;

    @SerializedName("phoneNumber")
    private ConfigureOTP phoneNumber;

    @SerializedName("email")
    private ConfigureOTP email;

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTimeoutToResend() {
        return timeoutToResend;
    }

    public int getMaxRetryNumber() {
        return maxRetryNumber;
    }

    public int getTimeoutToLock() {
        return timeoutToLock;
    }

    public int getMaxRegistryUserValidated() {
        return maxRegistryUserValidated;
    }

    public boolean isBypass() {
        return bypass;
    }

    public Messages getMessages() {
        return messages;
    }

    public ConfigureOTP getPhoneNumber() {
        return phoneNumber;
    }

    public ConfigureOTP getEmail() {
        return email;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // The four ints go out in field order and the constructor reads them in the same order, so
        // swapping any two here without changing the reader would silently swap their values.
        dest.writeInt(this.timeoutToResend);
        dest.writeInt(this.maxRetryNumber);
        dest.writeInt(this.timeoutToLock);
        dest.writeInt(this.maxRegistryUserValidated);
        dest.writeByte(this.bypass ? (byte) 1 : (byte) 0);
        // Each nested object is preceded by its class name, so the constructor passes a class
        // loader for Messages and ConfigureOTP. phoneNumber and email share a type but keep their
        // own slots in sequence.
        dest.writeParcelable(this.messages, flags);
        dest.writeParcelable(this.phoneNumber, flags);
        dest.writeParcelable(this.email, flags);
    }

    public DataOtp() {
    }

    /**
     * Must read exactly the sequence writeToParcel writes; any mismatch shifts every later field.
     */
    protected DataOtp(Parcel in) {
        this.type = in.readString();
        this.enable = in.readByte() != 0;
        this.title = in.readString();
        this.subtitle = in.readString();
        this.timeoutToResend = in.readInt();
        this.maxRetryNumber = in.readInt();
        this.timeoutToLock = in.readInt();
        this.maxRegistryUserValidated = in.readInt();
        this.bypass = in.readByte() != 0;
        this.messages = in.readParcelable(Messages.class.getClassLoader());
        this.phoneNumber = in.readParcelable(ConfigureOTP.class.getClassLoader());
        this.email = in.readParcelable(ConfigureOTP.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataOtp> CREATOR = new Creator<DataOtp>() {
        @Override
        public DataOtp createFromParcel(Parcel source) {
            return new DataOtp(source);
        }

        @Override
        public DataOtp[] newArray(int size) {
            return new DataOtp[size];
        }
    };
}
