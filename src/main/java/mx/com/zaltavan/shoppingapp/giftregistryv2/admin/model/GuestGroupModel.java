package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable guest group: its id, name and how many guests it holds.
 */
public class GuestGroupModel implements Parcelable {
    public static final Creator<GuestGroupModel> CREATOR = new Creator<GuestGroupModel>() {
        @Override
        public GuestGroupModel createFromParcel(Parcel in) {
            return new GuestGroupModel(in);
        }

        @Override
        public GuestGroupModel[] newArray(int size) {
            return new GuestGroupModel[size];
        }
    };
    private String id;
    private String name;
    private int guest;

    public GuestGroupModel() {

    }

    public GuestGroupModel(String id, String name, int guest) {
        this.id = id;
        this.name = name;
        this.guest = guest;
    }

    protected GuestGroupModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        guest = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGuest() {
        return guest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(guest);
    }
}
