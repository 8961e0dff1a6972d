/*
 * Holds a screen id, a title, option and button label strings, and a nested ChangeInfoOtp, all
 * filled by Gson from the annotated JSON keys. It is Parcelable: writeToParcel writes the ten
 * fields with writeValue, the Parcel constructor reads them back in the same order, and CREATOR
 * rebuilds the object on the receiving side.
 */
package mx.com.zaltavan.atgadapterclient.dto.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ChooseVerification implements Parcelable {


    @Expose
    @SerializedName("screen")
    private String screen;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("labelVerification")
    private String labelVerification;
    @Expose
    @SerializedName("labelInformative")
    private String labelInformative;
    @Expose
    @SerializedName("optionTitle")
    private String optionTitle;
    @Expose
    @SerializedName("optionSms")
    private String optionSms;
    @Expose
    @SerializedName("optionEmail")
    private String optionEmail;
    @Expose
    @SerializedName("labelNext")
    private String labelNext;
    @Expose
    @SerializedName("labelBack")
    private String labelBack;
    // Null when the JSON omits changeInfo, and writeValue and readValue carry that null through
    // the parcel unchanged.
    @Expose
    @SerializedName("changeInfo")
    private ChangeInfoOtp changeInfo;

    // Reads must follow writeToParcel's order field by field. The nine strings come first, so a
    // mismatch among them would shift text between labels without raising any error.
    protected ChooseVerification(Parcel in) {
        screen = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        labelVerification = (String) in.readValue(String.class.getClassLoader());
        labelInformative = (String) in.readValue(String.class.getClassLoader());
        optionTitle = (String) in.readValue(String.class.getClassLoader());
        optionSms = (String) in.readValue(String.class.getClassLoader());
        optionEmail = (String) in.readValue(String.class.getClassLoader());
        labelNext = (String) in.readValue(String.class.getClassLoader());
        labelBack = (String) in.readValue(String.class.getClassLoader());
        // readValue needs ChangeInfoOtp's class loader to load the class named in the parcel and
        // reach its CREATOR. The nested object is rebuilt through ChangeInfoOtp's own Parcel
        // constructor.
        changeInfo = (ChangeInfoOtp) in.readValue(ChangeInfoOtp.class.getClassLoader());
    }

    // Gson builds instances through this constructor, leaving fields null when their keys are
    // absent.
    public ChooseVerification() {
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

    public String getLabelVerification() {
        return labelVerification;
    }

    public void setLabelVerification(String labelVerification) {
        this.labelVerification = labelVerification;
    }

    public String getLabelInformative() {
        return labelInformative;
    }

    public void setLabelInformative(String labelInformative) {
        this.labelInformative = labelInformative;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public String getOptionSms() {
        return optionSms;
    }

    public void setOptionSms(String optionSms) {
        this.optionSms = optionSms;
    }

    public String getOptionEmail() {
        return optionEmail;
    }

    public void setOptionEmail(String optionEmail) {
        this.optionEmail = optionEmail;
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
        // Returns 0 because no file descriptors are written, including inside the nested
        // ChangeInfoOtp.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(screen);
        dest.writeValue(title);
        dest.writeValue(labelVerification);
        dest.writeValue(labelInformative);
        dest.writeValue(optionTitle);
        dest.writeValue(optionSms);
        dest.writeValue(optionEmail);
        dest.writeValue(labelNext);
        dest.writeValue(labelBack);
        // Written last to match the last read. writeValue stores it as a Parcelable: its class
        // name, then ChangeInfoOtp.writeToParcel output, so a layout change in that class changes
        // this parcel too.
        dest.writeValue(changeInfo);
    }

    // Android finds this public static field by name when unparcelling ChooseVerification.
    public static final Parcelable.Creator<ChooseVerification> CREATOR = new Parcelable.Creator<ChooseVerification>() {
        @Override
        public ChooseVerification createFromParcel(Parcel source) {
            return new ChooseVerification(source);
        }

        @Override
        public ChooseVerification[] newArray(int size) {
            return new ChooseVerification[size];
        }
    };
}
