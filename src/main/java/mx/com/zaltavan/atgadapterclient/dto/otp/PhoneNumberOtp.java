/*
 * Carries eight strings, a screen value, a title and several labels, plus a nested ChangeInfoOtp.
 * Gson reads them from JSON, and the object moves between Android components as a Parcelable. The
 * nine fields are written by writeToParcel and restored by the Parcel constructor in one shared
 * order. OtpConfigResponse embeds an instance through its phoneNumber field, so this object is
 * written inside that object's Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneNumberOtp implements Parcelable {

    @Expose
    @SerializedName("screen")
    private String screen;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("labelInformative")
    private String labelInformative;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("labelDigits")
    private String labelDigits;
    @Expose
    @SerializedName("labelForward")
    private String labelForward;
    @Expose
    @SerializedName("labelNext")
    private String labelNext;
    @Expose
    @SerializedName("labelBack")
    private String labelBack;
    @Expose
    @SerializedName("changeInfo")
    private ChangeInfoOtp changeInfo;

    /**
     * The first eight values are all Strings, so reading them in a different order from
     * writeToParcel would not fail; it would put text under the wrong label. Only changeInfo, read
     * last, has a cast that would catch a mismatch.
     */
    protected PhoneNumberOtp(Parcel in) {
        screen = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        labelInformative = (String) in.readValue(String.class.getClassLoader());
        label = (String) in.readValue(String.class.getClassLoader());
        labelDigits = (String) in.readValue(String.class.getClassLoader());
        labelForward = (String) in.readValue(String.class.getClassLoader());
        labelNext = (String) in.readValue(String.class.getClassLoader());
        labelBack = (String) in.readValue(String.class.getClassLoader());
        // The ChangeInfoOtp class loader lets readValue resolve the class recorded with the nested
        // value; a null changeInfo comes back as null.
        changeInfo = (ChangeInfoOtp) in.readValue(ChangeInfoOtp.class.getClassLoader());
    }

    /**
     * Empty instance for Gson or the setters; fields stay null until set.
     */
    public PhoneNumberOtp() {
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelInformative() {
        return labelInformative;
    }

    public void setLabelInformative(String labelInformative) {
        this.labelInformative = labelInformative;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelDigits() {
        return labelDigits;
    }

    public void setLabelDigits(String labelDigits) {
        this.labelDigits = labelDigits;
    }

    public String getLabelForward() {
        return labelForward;
    }

    public void setLabelForward(String labelForward) {
        this.labelForward = labelForward;
    }

    public String getLabelNext() {
        return labelNext;
    }

    public void setLabelNext(String labelNext) {
        this.labelNext = labelNext;
    }

    public String getLabelBack() {
        return labelBack;
    }

    public void setLabelBack(String labelBack) {
        this.labelBack = labelBack;
    }

    public ChangeInfoOtp getChangeInfo() {
        return changeInfo;
    }

    public void setChangeInfo(ChangeInfoOtp changeInfo) {
        this.changeInfo = changeInfo;
    }

    @Override
    public int describeContents() {
        // Zero: none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them. A new field must be
        // added at the same position in both methods, for example after changeInfo in each.
        dest.writeValue(screen);
        dest.writeValue(title);
        dest.writeValue(labelInformative);
        dest.writeValue(label);
        dest.writeValue(labelDigits);
        dest.writeValue(labelForward);
        dest.writeValue(labelNext);
        dest.writeValue(labelBack);
        dest.writeValue(changeInfo);
    }

    /**
     * Android finds this CREATOR by name when unparcelling, including when OtpConfigResponse reads
     * back its phoneNumber.
     */
    public static final Creator<PhoneNumberOtp> CREATOR = new Creator<PhoneNumberOtp>() {
        @Override
        public PhoneNumberOtp createFromParcel(Parcel in) {
            return new PhoneNumberOtp(in);
        }

        @Override
        public PhoneNumberOtp[] newArray(int size) {
            return new PhoneNumberOtp[size];
        }
    };
}
