package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class GiftWrapOptions implements Parcelable {

    @SerializedName("giftWrapMessage")
    private String giftWrapMessage;

    public GiftWrapOptions() {
    }

    public String getGiftWrapMessage() {
        return giftWrapMessage;
    }

    protected GiftWrapOptions(Parcel in) {
        giftWrapMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftWrapMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftWrapOptions> CREATOR = new Creator<GiftWrapOptions>() {
        @Override
        public GiftWrapOptions createFromParcel(Parcel in) {
            return new GiftWrapOptions(in);
        }

        @Override
        public GiftWrapOptions[] newArray(int size) {
            return new GiftWrapOptions[size];
        }
    };
}
