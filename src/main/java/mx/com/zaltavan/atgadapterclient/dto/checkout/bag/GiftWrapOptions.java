package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class GiftWrapOptions implements Parcelable {

    @SerializedName("giftWrapMessage")
    private GiftWrapMessage giftWrapMessage;
    @SerializedName("giftWrapType")
    private GiftWrapOption giftWrapType;
    @SerializedName("giftWrapRibbon")
    private GiftWrapOption giftWrapRibbon;

    public GiftWrapOptions() {
    }

    public GiftWrapMessage getGiftWrapMessage() {
        return giftWrapMessage;
    }

    public GiftWrapOption getGiftWrapType() {
        return giftWrapType;
    }

    public GiftWrapOption getGiftWrapRibbon() {
        return giftWrapRibbon;
    }

    protected GiftWrapOptions(Parcel in) {
        giftWrapMessage = in.readParcelable(GiftWrapMessage.class.getClassLoader());
        giftWrapType = in.readParcelable(GiftWrapOption.class.getClassLoader());
        giftWrapRibbon = in.readParcelable(GiftWrapOption.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(giftWrapMessage, flags);
        dest.writeParcelable(giftWrapType, flags);
        dest.writeParcelable(giftWrapRibbon, flags);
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
