/*
 * Carries the item name, promotion description and tooltip text of a promotion attached to a
 * BasicInformation. It has no public constructor and no setters, so its fields are set only by the
 * Parcel constructor or by reflective deserialization such as Gson; after that it is read-only
 * through its getters.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DwPromotionInfo implements Parcelable {

    @SerializedName("itemDisplayName")
    private String itemDisplayName;
    @SerializedName("dWPromoDescription")
    private String dWPromoDescription;
    @SerializedName("dwToolTipInfo")
    private String dwToolTipInfo;

    /**
     * Reads the three strings in the same order writeToParcel writes them; a null string written
     * comes back as null.
     */
    protected DwPromotionInfo(Parcel in) {
        itemDisplayName = in.readString();
        dWPromoDescription = in.readString();
        dwToolTipInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Called by BasicInformation.writeToParcel through writeParcelable, so this order also
        // governs how that enclosing object is read back.
        dest.writeString(itemDisplayName);
        dest.writeString(dWPromoDescription);
        dest.writeString(dwToolTipInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getItemDisplayName() {
        return itemDisplayName;
    }

    public String getdWPromoDescription() {
        return dWPromoDescription;
    }

    public String getDwToolTipInfo() {
        return dwToolTipInfo;
    }

    public static final Creator<DwPromotionInfo> CREATOR = new Creator<DwPromotionInfo>() {
        @Override
        public DwPromotionInfo createFromParcel(Parcel in) {
            return new DwPromotionInfo(in);
        }

        @Override
        public DwPromotionInfo[] newArray(int size) {
            return new DwPromotionInfo[size];
        }
    };
}
