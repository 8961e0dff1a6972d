package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One gift wrapping choice of a bag item (the wrap type or the ribbon): whether it is offered and
 * the option already chosen.
 */
public class GiftWrapOption implements Parcelable {

    @SerializedName("available")
    private boolean available;
    @SerializedName("selectedOption")
    private String selectedOption;

    public GiftWrapOption() {
    }

    public boolean getAvailable() {
        return available;
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    protected GiftWrapOption(Parcel in) {
        available = in.readByte() != 0;
        selectedOption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(selectedOption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftWrapOption> CREATOR = new Creator<GiftWrapOption>() {
        @Override
        public GiftWrapOption createFromParcel(Parcel in) {
            return new GiftWrapOption(in);
        }

        @Override
        public GiftWrapOption[] newArray(int size) {
            return new GiftWrapOption[size];
        }
    };
}
