/*
 * Holds one celebrant's profile as 13 strings: name parts, contact details, birth date, sex,
 * co-owner and minor flags, and title. Gson maps the strings to JSON keys, and Android parcels
 * them in a fixed order. Every field starts as an empty string rather than null, so a freshly
 * built instance serializes blank values instead of nulls. The Parcel constructor overwrites all
 * 13, including any nulls that were set through the setters and written out.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CelebrityInfoModel implements Parcelable {

    @Expose
    @SerializedName("sex")
    private String sex="";
    /**
     * This key is in snake case (is_coowner), unlike the camelCase keys around it. The flag, like
     * isMinor, is a string rather than a boolean, so a value such as "true" is written to JSON as
     * quoted text.
     */
    @Expose
    @SerializedName("is_coowner")
    private String isCoowner="";
    @Expose
    @SerializedName("email")
    private String email="";
    @Expose
    @SerializedName("isMinor")
    private String isminor="";
    @Expose
    @SerializedName("dateOfBirth")
    private String dateofbirth="";
    @Expose
    @SerializedName("phone")
    private String phone="";
    @Expose
    @SerializedName("nickName")
    private String nickname="";
    @Expose
    @SerializedName("motherName")
    private String mothername="";
    @Expose
    @SerializedName("lastName")
    private String lastname="";
    @Expose
    @SerializedName("profileId")
    private String profileid="";
    @Expose
    @SerializedName("firstName")
    private String firstname="";
    @Expose
    @SerializedName("ownerLabel")
    private String ownerlabel="";
    @Expose
    @SerializedName("title")
    private String title="";


    public CelebrityInfoModel() {
    }

    /**
     * Reads the 13 strings in the same order writeToParcel writes them. The empty-string defaults
     * are replaced, so a null that was written comes back as null.
     */
    protected CelebrityInfoModel(Parcel in) {
        this.sex = in.readString();
        this.isCoowner = in.readString();
        this.email = in.readString();
        this.isminor = in.readString();
        this.dateofbirth = in.readString();
        this.phone = in.readString();
        this.nickname = in.readString();
        this.mothername = in.readString();
        this.lastname = in.readString();
        this.profileid = in.readString();
        this.firstname = in.readString();
        this.ownerlabel = in.readString();
        this.title =in.readString();
    }

    /**
     * EventCreateModel's createTypedArrayList call uses this CREATOR to rebuild each element of
     * its celebrant list.
     */
    public static final Creator<CelebrityInfoModel> CREATOR = new Creator<CelebrityInfoModel>() {
        @Override
        public CelebrityInfoModel createFromParcel(Parcel in) {
            return new CelebrityInfoModel(in);
        }

        @Override
        public CelebrityInfoModel[] newArray(int size) {
            return new CelebrityInfoModel[size];
        }
    };

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIsCoowner(String isCoowner) {
        this.isCoowner = isCoowner;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsminor(String isminor) {
        this.isminor = isminor;
    }

    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setProfileid(String profileid) {
        this.profileid = profileid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getOwnerlabel() {
        return ownerlabel;
    }

    public void setOwnerlabel(String ownerlabel) {
        this.ownerlabel = ownerlabel;
    }

    public String getTitle () {
        return title;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, and the flags argument is unused. Adding a field
     * means adding it both here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sex);
        parcel.writeString(isCoowner);
        parcel.writeString(email);
        parcel.writeString(isminor);
        parcel.writeString(dateofbirth);
        parcel.writeString(phone);
        parcel.writeString(nickname);
        parcel.writeString(mothername);
        parcel.writeString(lastname);
        parcel.writeString(profileid);
        parcel.writeString(firstname);
        parcel.writeString(ownerlabel);
        parcel.writeString (title);
    }
}
