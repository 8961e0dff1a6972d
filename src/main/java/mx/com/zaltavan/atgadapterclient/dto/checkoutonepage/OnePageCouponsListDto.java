/*
 * Holds a global coupon list and a per-user coupon list, which Gson fills from their keys and
 * which pass between Android components as a Parcelable. getQuantityOfCouponsAvailable counts the
 * usable coupons across both lists. The parcel carries only the two lists, written and read in the
 * same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class OnePageCouponsListDto extends AtgAdapterDto implements Parcelable {

    @SerializedName("globalCoupons")
    private List<Coupon> globalCoupons;

    @SerializedName("userCoupons")
    private List<Coupon> userCoupons;

    public List<Coupon> getGlobalCoupons() {
        return globalCoupons;
    }

    public void setGlobalCoupons(List<Coupon> globalCoupons) {
        this.globalCoupons = globalCoupons;
    }

    public List<Coupon> getUserCoupons() {
        return userCoupons;
    }

    public void setUserCoupons(List<Coupon> userCoupons) {
        this.userCoupons = userCoupons;
    }

    /**
     * Counts coupons that are both unclaimed and applicable, and skips a list that is null. For
     * example, 3 global coupons with 1 claimed, plus 2 user coupons with 1 not applicable, give 2
     * + 1 = 3. A coupon that appears in both lists is counted twice.
     */
    public int getQuantityOfCouponsAvailable(){
        int quantity = 0;
        if (globalCoupons != null && globalCoupons.size() > 0){
            for (Coupon coupon: globalCoupons){
                if (!coupon.isClaimed() && coupon.isApplicableForOrder()){
                    quantity++;
                }
            }
        }
        if (userCoupons != null && userCoupons.size() > 0){
            for (Coupon coupon: userCoupons){
                if (!coupon.isClaimed() && coupon.isApplicableForOrder()){
                    quantity++;
                }
            }
        }
        return quantity;
    }

    /**
     * Reads globalCoupons first and then userCoupons, matching writeToParcel; changing either
     * order swaps the lists. A list written as null comes back as null.
     */
    protected OnePageCouponsListDto(Parcel in) {
        globalCoupons = in.createTypedArrayList(Coupon.CREATOR);
        userCoupons = in.createTypedArrayList(Coupon.CREATOR);
    }

    public static final Creator<OnePageCouponsListDto> CREATOR = new Creator<OnePageCouponsListDto>() {
        @Override
        public OnePageCouponsListDto createFromParcel(Parcel in) {
            return new OnePageCouponsListDto(in);
        }

        @Override
        public OnePageCouponsListDto[] newArray(int size) {
            return new OnePageCouponsListDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(globalCoupons);
        dest.writeTypedList(userCoupons);
    }
}
