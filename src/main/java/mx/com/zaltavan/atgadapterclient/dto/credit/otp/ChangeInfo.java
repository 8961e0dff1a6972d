/*
 * Holds one JSON object read by Gson, with a label, a show flag and a modal title and message, and
 * lets it be passed between Android components as a Parcelable. There are no setters, so Gson
 * fills the private fields by their serialized names. writeToParcel and the Parcel constructor
 * must handle the four fields in the same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangeInfo implements Parcelable {

    @SerializedName("label")
    private String label;

    @SerializedName("show")
    private boolean show;

    @SerializedName("modalTitle")
    private String modalTitle;

    @SerializedName("modalMessage")
    private String modalMessage;

    public String getLabel() {
        return label;
    }

    public boolean isShow() {
        return show;
    }

    public String getModalTitle() {
        return modalTitle;
    }

    public String getModalMessage() {
        return modalMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        // The flag is stored as a byte, 1 or 0, and read back as true for any nonzero byte, so
        // true goes out as 1 and returns as true.
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeString(this.modalTitle);
        dest.writeString(this.modalMessage);
    }

    public ChangeInfo() {
    }

    protected ChangeInfo(Parcel in) {
        this.label = in.readString();
        this.show = in.readByte() != 0;
        this.modalTitle = in.readString();
        this.modalMessage = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChangeInfo> CREATOR = new Parcelable.Creator<ChangeInfo>() {
        @Override
        public ChangeInfo createFromParcel(Parcel source) {
            return new ChangeInfo(source);
        }

        @Override
        public ChangeInfo[] newArray(int size) {
            return new ChangeInfo[size];
        }
    };
}
