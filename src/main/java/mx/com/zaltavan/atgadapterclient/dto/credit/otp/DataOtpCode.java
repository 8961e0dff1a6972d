/*
 * Holds the data part of a GetOtpCodeDTO response: type, identifier and customerId strings plus
 * generated and validated flags, mapped by Gson from JSON keys of the same names. It is passed
 * between Android components as a Parcelable. writeToParcel writes three strings and then two flag
 * bytes, and the Parcel constructor must read them back in that order.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataOtpCode implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("generated")
    private boolean generated;

    @SerializedName("validated")
    private boolean validated;

    public String getType() {
        return type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getCustomerId() {
        return customerId;
    }

    public boolean isGenerated() {
        return generated;
    }

    public boolean isValidated() {
        return validated;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.identifier);
        dest.writeString(this.customerId);
        // Each flag is one byte, 1 or 0, and the reader treats any nonzero byte as true, so
        // generated=true with validated=false goes out as 1, 0.
        dest.writeByte(this.generated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.validated ? (byte) 1 : (byte) 0);
    }

    public DataOtpCode() {
    }

    protected DataOtpCode(Parcel in) {
        this.type = in.readString();
        this.identifier = in.readString();
        this.customerId = in.readString();
        this.generated = in.readByte() != 0;
        this.validated = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DataOtpCode> CREATOR = new Parcelable.Creator<DataOtpCode>() {
        @Override
        public DataOtpCode createFromParcel(Parcel source) {
            return new DataOtpCode(source);
        }

        @Override
        public DataOtpCode[] newArray(int size) {
            return new DataOtpCode[size];
        }
    };
}
