/*
 * Holds three message strings from the JSON, parsed by Gson and carried in a Parcel as three
 * strings in the field order below.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Messages implements Parcelable {

    /**
     * The JSON key differs from the field name: internalError fills error.
     */
    @SerializedName("internalError")
    private String error;

    /**
     * Likewise, maxAttempts fills finallyMessage. Renaming the field keeps the mapping, but
     * changing the annotation breaks parsing of that key.
     */
    @SerializedName("maxAttempts")
    private String finallyMessage;

    @SerializedName("technical")
    private String technical;

    public String getError() {
        return error;
    }

    public String getFinallyMessage() {
        return finallyMessage;
    }

    public String getTechnical() {
        return technical;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeString(this.finallyMessage);
        dest.writeString(this.technical);
    }

    public Messages() {
    }

    /**
     * Reads the strings in write order, and a null written by writeString reads back as null.
     */
    protected Messages(Parcel in) {
        this.error = in.readString();
        this.finallyMessage = in.readString();
        this.technical = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Messages> CREATOR = new Creator<Messages>() {
        @Override
        public Messages createFromParcel(Parcel source) {
            return new Messages(source);
        }

        @Override
        public Messages[] newArray(int size) {
            return new Messages[size];
        }
    };
}
