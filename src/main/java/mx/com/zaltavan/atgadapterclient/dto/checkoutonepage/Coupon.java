package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Coupon implements Parcelable {

    @SerializedName("couponId")
    private String couponId;
    @SerializedName("description")
    private String description;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("applicableForOrder")
    private boolean applicableForOrder;
    @SerializedName("claimed")
    private boolean claimed;

    public Coupon() {
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isApplicableForOrder() {
        return applicableForOrder;
    }

    public boolean isClaimed() {
        return claimed;
    }

    protected Coupon(Parcel in) {
        couponId = in.readString();
        description = in.readString();
        displayName = in.readString();
        endDate = in.readString();
        applicableForOrder = in.readByte() != 0;
        claimed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(description);
        dest.writeString(displayName);
        dest.writeString(endDate);
        dest.writeByte((byte) (applicableForOrder ? 1 : 0));
        dest.writeByte((byte) (claimed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
