package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The gift wrap message of a bag item: whether it is offered and the message already chosen.
 */
public class GiftWrapMessage implements Parcelable {

    @SerializedName("available")
    private boolean available;
    @SerializedName("selectedMessage")
    private String selectedMessage;

    public GiftWrapMessage() {
    }

    public boolean getAvailable() {
        return available;
    }

    public String getSelectedMessage() {
        return selectedMessage;
    }

    protected GiftWrapMessage(Parcel in) {
        available = in.readByte() != 0;
        selectedMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(selectedMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftWrapMessage> CREATOR = new Creator<GiftWrapMessage>() {
        @Override
        public GiftWrapMessage createFromParcel(Parcel in) {
            return new GiftWrapMessage(in);
        }

        @Override
        public GiftWrapMessage[] newArray(int size) {
            return new GiftWrapMessage[size];
        }
    };
}
