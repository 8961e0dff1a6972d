package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class CelebrityInfo implements Parcelable {

    @SerializedName("celebrityLabel")
    private String celebrityLabel;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("motherName")
    private String motherName;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("repositoryId")
    private String repositoryId;
    @SerializedName("title")
    private String title;
    @SerializedName("displayEditButton")
    private boolean displayEditButton;
    @SerializedName("displayEliminarButton")
    private boolean displayEliminarButton;
    @SerializedName("displayEmailField")
    private boolean displayEmailField;
    @SerializedName("hasPermission")
    private boolean hasPermission;

    public CelebrityInfo() {
    }

    public String getCelebrityLabel() {
        return celebrityLabel;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDisplayEditButton() {
        return displayEditButton;
    }

    public boolean isDisplayEliminarButton() {
        return displayEliminarButton;
    }

    public boolean isDisplayEmailField() {
        return displayEmailField;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    protected CelebrityInfo(Parcel in) {
        celebrityLabel = in.readString();
        dateOfBirth = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        motherName = in.readString();
        nickName = in.readString();
        phone = in.readString();
        repositoryId = in.readString();
        title = in.readString();
        displayEditButton = in.readByte() != 0;
        displayEliminarButton = in.readByte() != 0;
        displayEmailField = in.readByte() != 0;
        hasPermission = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(celebrityLabel);
        dest.writeString(dateOfBirth);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(motherName);
        dest.writeString(nickName);
        dest.writeString(phone);
        dest.writeString(repositoryId);
        dest.writeString(title);
        dest.writeByte((byte) (displayEditButton ? 1 : 0));
        dest.writeByte((byte) (displayEliminarButton ? 1 : 0));
        dest.writeByte((byte) (displayEmailField ? 1 : 0));
        dest.writeByte((byte) (hasPermission ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CelebrityInfo> CREATOR = new Creator<CelebrityInfo>() {
        @Override
        public CelebrityInfo createFromParcel(Parcel in) {
            return new CelebrityInfo(in);
        }

        @Override
        public CelebrityInfo[] newArray(int size) {
            return new CelebrityInfo[size];
        }
    };
}
