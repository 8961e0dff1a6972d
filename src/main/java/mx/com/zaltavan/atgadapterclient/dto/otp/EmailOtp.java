/*
 * Holds a screen id, a title, label strings including labelDigits and labelForward, and a nested
 * ChangeInfoOtp. Gson fills them from the annotated JSON keys, and the object travels between
 * Android components as a Parcelable. The Parcel constructor reads the nine fields with readValue
 * in exactly the order writeToParcel writes them. CREATOR, declared ahead of the constructor, is
 * what Android calls to rebuild instances.
 */
package mx.com.zaltavan.atgadapterclient.dto.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailOtp implements Parcelable {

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
     * Android looks this field up by name, so it must stay public, static and named CREATOR.
     * Declaring it before the constructor works because it calls the constructor only when
     * invoked.
     */
    public final static Parcelable.Creator<EmailOtp> CREATOR = new Creator<EmailOtp>() {


        @SuppressWarnings({
                "unchecked"
        })
        public EmailOtp createFromParcel(Parcel in) {
            return new EmailOtp(in);
        }

        public EmailOtp[] newArray(int size) {
            return (new EmailOtp[size]);
        }

    };

    /**
     * Reads follow writeToParcel's order: eight strings, then changeInfo. Reading one string out
     * of place would put, for example, labelDigits text into label with no error, since every cast
     * to String succeeds.
     */
    protected EmailOtp(Parcel in) {
        this.screen = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.labelInformative = ((String) in.readValue((String.class.getClassLoader())));
        this.label = ((String) in.readValue((String.class.getClassLoader())));
        this.labelDigits = ((String) in.readValue((String.class.getClassLoader())));
        this.labelForward = ((String) in.readValue((String.class.getClassLoader())));
        this.labelNext = ((String) in.readValue((String.class.getClassLoader())));
        this.labelBack = ((String) in.readValue((String.class.getClassLoader())));
        // ChangeInfoOtp's class loader lets readValue load the nested class by name and use its
        // CREATOR. A null written for changeInfo is read back as null.
        this.changeInfo = ((ChangeInfoOtp) in.readValue((ChangeInfoOtp.class.getClassLoader())));
    }

    /**
     * Gson creates instances through this constructor, so keys absent from the JSON leave their
     * fields null.
     */
    public EmailOtp() {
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

    /**
     * Returns 0 because the contents include no file descriptors, nested ChangeInfoOtp included.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeValue(title);
        dest.writeValue(labelInformative);
        dest.writeValue(label);
        dest.writeValue(labelDigits);
        dest.writeValue(labelForward);
        dest.writeValue(labelNext);
        dest.writeValue(labelBack);
        // The nested ChangeInfoOtp is written through its own writeToParcel, so its layout is
        // embedded in this parcel and must be read back last.
        dest.writeValue(changeInfo);
    }
}
