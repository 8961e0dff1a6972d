/*
 * Bundles a promotional key, two messages and a list of Gift objects into one Parcelable. When it
 * is parcelled, the message Strings go first and then the list, whose elements are written with
 * each Gift's own writeToParcel and rebuilt through Gift.CREATOR. Changing Gift's parcel layout
 * therefore changes this object's layout as well.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftWithPurchase implements Parcelable {

    private String promotionalGiftKey;
    private String exclusiveOnlineMessage;
    private String promotionalGiftMessage;
    /**
     * Holds Gift elements; after unparceling this is a new ArrayList built by
     * createTypedArrayList, not the list instance that was written.
     */
    private List<Gift> gifts;

    /**
     * The three Strings are read in write order before the list; any new field must be added at
     * the same position in both this constructor and writeToParcel.
     */
    protected GiftWithPurchase(Parcel in) {
        promotionalGiftKey = in.readString();
        exclusiveOnlineMessage = in.readString();
        promotionalGiftMessage = in.readString();
        gifts = in.createTypedArrayList(Gift.CREATOR);
    }

    public static final Creator<GiftWithPurchase> CREATOR = new Creator<GiftWithPurchase>() {
        @Override
        public GiftWithPurchase createFromParcel(Parcel in) {
            return new GiftWithPurchase(in);
        }

        @Override
        public GiftWithPurchase[] newArray(int size) {
            return new GiftWithPurchase[size];
        }
    };

    public String getPromotionalGiftKey() {
        return this.promotionalGiftKey;
    }

    public void setPromotionalGiftKey(String promotionalGiftKey) {
        this.promotionalGiftKey = promotionalGiftKey;
    }

    public String getExclusiveOnlineMessage() {
        return this.exclusiveOnlineMessage;
    }

    public void setExclusiveOnlineMessage(String exclusiveOnlineMessage) {
        this.exclusiveOnlineMessage = exclusiveOnlineMessage;
    }

    public String getPromotionalGiftMessage() {
        return this.promotionalGiftMessage;
    }

    public void setPromotionalGiftMessage(String promotionalGiftMessage) {
        this.promotionalGiftMessage = promotionalGiftMessage;
    }

    public List<Gift> getGifts() {
        return this.gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionalGiftKey);
        dest.writeString(exclusiveOnlineMessage);
        dest.writeString(promotionalGiftMessage);
        // writeTypedList writes the element count and then each Gift through its writeToParcel; a
        // null list is written as a count of -1, and createTypedArrayList reads that back as null.
        dest.writeTypedList(gifts);
    }
}
