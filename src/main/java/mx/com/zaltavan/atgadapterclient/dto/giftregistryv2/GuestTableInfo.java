package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class GuestTableInfo implements Parcelable {

    @SerializedName("firstName")
    private String firstName;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("guestId")
    private String guestId;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("seatNumber")
    private String seatNumber;
    @SerializedName("type")
    private String type;

    public GuestTableInfo() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGuestId() {
        return guestId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getType() {
        return type;
    }

    protected GuestTableInfo(Parcel in) {
        firstName = in.readString();
        groupName = in.readString();
        guestId = in.readString();
        lastName = in.readString();
        seatNumber = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(groupName);
        dest.writeString(guestId);
        dest.writeString(lastName);
        dest.writeString(seatNumber);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestTableInfo> CREATOR = new Creator<GuestTableInfo>() {
        @Override
        public GuestTableInfo createFromParcel(Parcel in) {
            return new GuestTableInfo(in);
        }

        @Override
        public GuestTableInfo[] newArray(int size) {
            return new GuestTableInfo[size];
        }
    };
}
