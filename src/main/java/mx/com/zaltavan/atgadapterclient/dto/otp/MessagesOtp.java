/*
 * Holds four message strings for the one-time-password flow. Gson fills them from the JSON keys
 * digitsError, internalError, maxAttempts and technical, and the object is passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order, which is what lets CREATOR rebuild an equal object.
 */
package mx.com.zaltavan.atgadapterclient.dto.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessagesOtp implements Parcelable {


    @Expose
    @SerializedName("digitsError")
    private String digitsError;
    @Expose
    @SerializedName("internalError")
    private String internalError;
    @Expose
    @SerializedName("maxAttempts")
    private String maxAttempts;
    @Expose
    @SerializedName("technical")
    private String technical;

    /**
     * Reads the four values in exactly the order writeToParcel wrote them. All four are Strings,
     * so swapping two lines would not throw; it would silently exchange the messages.
     */
    protected MessagesOtp(Parcel in) {
        digitsError = (String) in.readValue(String.class.getClassLoader());
        internalError = (String) in.readValue(String.class.getClassLoader());
        maxAttempts = (String) in.readValue(String.class.getClassLoader());
        technical = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gives Gson and callers an empty instance whose fields stay null until they are set.
     */
    public MessagesOtp() {
    }

    public String getDigitsError() {
        return digitsError;
    }

    public void setDigitsError(String digitsError) {
        this.digitsError = digitsError;
    }

    public String getInternalError() {
        return internalError;
    }

    public void setInternalError(String internalError) {
        this.internalError = internalError;
    }

    public String getMaxAttempts() {
        return maxAttempts;
    }

    public void setMaxAttempts(String maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public String getTechnical() {
        return technical;
    }

    public void setTechnical(String technical) {
        this.technical = technical;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value, so a null message is written and read back
        // as null without shifting the values after it.
        dest.writeValue(digitsError);
        dest.writeValue(internalError);
        dest.writeValue(maxAttempts);
        dest.writeValue(technical);
    }

    public static final Creator<MessagesOtp> CREATOR = new Creator<MessagesOtp>() {
        @Override
        public MessagesOtp createFromParcel(Parcel in) {
            return new MessagesOtp(in);
        }

        @Override
        public MessagesOtp[] newArray(int size) {
            return new MessagesOtp[size];
        }
    };
}
