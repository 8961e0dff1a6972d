/*
 * Holds a type, a show flag and several label strings, which Gson fills from the JSON keys named
 * in the annotations, and travels between Android components as a Parcelable. writeToParcel writes
 * the nine fields with writeValue, and the Parcel constructor reads them back with readValue in
 * exactly the same order. CREATOR is what Android calls to rebuild it. ChooseVerification and
 * EmailOtp nest an instance, so this parcel layout is part of theirs.
 */
package mx.com.zaltavan.atgadapterclient.dto.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ChangeInfoOtp implements Parcelable {


    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("show")
    private Boolean show;
    @Expose
    @SerializedName("questionLabel")
    private String questionLabel;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("labelInformative")
    private String labelInformative;
    @Expose
    @SerializedName("labelPoint1")
    private String labelPoint1;
    @Expose
    @SerializedName("labelPoint2")
    private String labelPoint2;
    @Expose
    @SerializedName("labelChangeButton1")
    private String labelChangeButton1;
    @Expose
    @SerializedName("labelChangeButton2")
    private String labelChangeButton2;

    // Each readValue consumes the next value in write order. Swapping two String reads would
    // silently put, say, title into questionLabel. Reading show where a String was written would
    // throw ClassCastException at the cast.
    protected ChangeInfoOtp(Parcel in) {
        type = (String) in.readValue(String.class.getClassLoader());
        // show is a Boolean wrapper, so a null written by writeValue comes back as null rather
        // than false.
        show = (Boolean) in.readValue(Boolean.class.getClassLoader());
        questionLabel = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        labelInformative = (String) in.readValue(String.class.getClassLoader());
        labelPoint1 = (String) in.readValue(String.class.getClassLoader());
        labelPoint2 = (String) in.readValue(String.class.getClassLoader());
        labelChangeButton1 = (String) in.readValue(String.class.getClassLoader());
        labelChangeButton2 = (String) in.readValue(String.class.getClassLoader());
    }

    // Gson creates instances through this constructor, so fields absent from the JSON stay null.
    public ChangeInfoOtp() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public String getQuestionLabel() {
        return questionLabel;
    }

    public void setQuestionLabel(String questionLabel) {
        this.questionLabel = questionLabel;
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

    public String getLabelPoint1() {
        return labelPoint1;
    }

    public void setLabelPoint1(String labelPoint1) {
        this.labelPoint1 = labelPoint1;
    }

    public String getLabelPoint2() {
        return labelPoint2;
    }

    public void setLabelPoint2(String labelPoint2) {
        this.labelPoint2 = labelPoint2;
    }

    public String getLabelChangeButton1() {
        return labelChangeButton1;
    }

    public void setLabelChangeButton1(String labelChangeButton1) {
        this.labelChangeButton1 = labelChangeButton1;
    }

    public String getLabelChangeButton2() {
        return labelChangeButton2;
    }

    public void setLabelChangeButton2(String labelChangeButton2) {
        this.labelChangeButton2 = labelChangeButton2;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields survive the round trip. Any
        // field added must be written here and read at the same position in the Parcel
        // constructor.
        dest.writeValue(type);
        dest.writeValue(show);
        dest.writeValue(questionLabel);
        dest.writeValue(title);
        dest.writeValue(labelInformative);
        dest.writeValue(labelPoint1);
        dest.writeValue(labelPoint2);
        dest.writeValue(labelChangeButton1);
        dest.writeValue(labelChangeButton2);
    }

    // Android looks up this public static CREATOR field by name to unparcel the class, including
    // when it is nested inside ChooseVerification or EmailOtp.
    public static final Parcelable.Creator<ChangeInfoOtp> CREATOR = new Parcelable.Creator<ChangeInfoOtp>() {
        @Override
        public ChangeInfoOtp createFromParcel(Parcel source) {
            return new ChangeInfoOtp(source);
        }

        @Override
        public ChangeInfoOtp[] newArray(int size) {
            return new ChangeInfoOtp[size];
        }
    };
}
