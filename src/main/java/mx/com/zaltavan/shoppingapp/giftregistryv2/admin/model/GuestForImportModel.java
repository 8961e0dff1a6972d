package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable contact offered for import into the guest list (phone, Gmail or Outlook).
 */
public class GuestForImportModel implements Parcelable {
    public static final Creator<GuestForImportModel> CREATOR = new Creator<GuestForImportModel>() {
        @Override
        public GuestForImportModel createFromParcel(Parcel in) {
            return new GuestForImportModel(in);
        }

        @Override
        public GuestForImportModel[] newArray(int size) {
            return new GuestForImportModel[size];
        }
    };
    private int id;
    private String name;
    private String lastname;
    private String email;
    private boolean checked = false;

    public GuestForImportModel() {

    }

    public GuestForImportModel(String name, String lastname) {
        this.name = name;
        this.lastname = lastname;
    }

    protected GuestForImportModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        lastname = in.readString();
        email = in.readString();
        checked = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Name and last name as one line; a missing last name is left out.
     */
    public String getDisplayname() {
        return lastname == null ? name : name + " " + lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
