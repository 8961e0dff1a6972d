/*
 * Holds the six profile text fields used when updating a user's profile, and lets them pass
 * between Android components as a Parcelable. An instance is built either from a ProfileDto or
 * from the six values directly, and is read back only through getters, since no field changes
 * after construction. writeToParcel and the Parcel constructor must keep the same field order,
 * because Parcel strings are read back by position, not by name.
 */
package mx.com.zaltavan.shoppingapp.myaccount.updateprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.account.profilesummary.ProfileDto;

public class UserModel implements Parcelable {
    private String firstName;
    private String paternalLastName;
    private String maternalLastName;
    private String email;
    private String birthdate;
    private String gender;

    /**
     * Maps the DTO's last name to the paternal surname and its maternal name to the maternal
     * surname; a null profileDto throws NullPointerException on the first getter call.
     */
    public UserModel(ProfileDto profileDto) {
        this.firstName = profileDto.getFirstName();
        this.paternalLastName = profileDto.getLastName();
        this.maternalLastName = profileDto.getMaternalName();
        this.birthdate = profileDto.getDateOfBirth();
        this.gender = profileDto.getGender();
        this.email = profileDto.getEmail();
    }

    /**
     * Called only through CREATOR; reading in any order other than writeToParcel's would silently
     * swap fields, such as email and birthdate.
     */
    protected UserModel(Parcel in) {
        firstName = in.readString();
        paternalLastName = in.readString();
        maternalLastName = in.readString();
        email = in.readString();
        birthdate = in.readString();
        gender = in.readString();
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    public UserModel(String firstName, String paternalLastName, String maternalLastName, String email, String birthdate, String gender) {
        this.firstName = firstName;
        this.paternalLastName = paternalLastName;
        this.maternalLastName = maternalLastName;
        this.email = email;
        this.birthdate = birthdate;
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPaternalLastName() {
        return paternalLastName;
    }

    public String getMaternalLastName() {
        return maternalLastName;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(paternalLastName);
        dest.writeString(maternalLastName);
        dest.writeString(email);
        dest.writeString(birthdate);
        dest.writeString(gender);
    }

    @Override
    public String toString() {
        // String.format prints any null field as the text null.
        return String.format("UserModel(firstName=%s, paternalLastName=%s, maternalLastName=%s, email=%s, birthdate=%s, gender=%s)", firstName, paternalLastName, maternalLastName, email, birthdate, gender);
    }
}
