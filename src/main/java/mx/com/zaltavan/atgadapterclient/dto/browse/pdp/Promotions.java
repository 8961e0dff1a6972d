/*
 * Carries three lists of promotion strings between Android components through Parcel.
 * writeToParcel writes the lists in a fixed order, and the Parcel constructor reads them back in
 * that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Promotions implements Parcelable {
    private List<String> lpPromotions;
    private List<String> otherPromotions;
    private List<String> specialPromotions;

    public Promotions(){

    }

    /**
     * Reads the lists in the same order writeToParcel wrote them. Changing the order on one side
     * only would put each list into the wrong field. A list written as null comes back as null.
     */
    protected Promotions(Parcel in) {
       lpPromotions = in.createStringArrayList();
       otherPromotions = in.createStringArrayList();
       specialPromotions = in.createStringArrayList();
    }

    /**
     * Android unmarshalling finds this public static CREATOR field by name, so it must keep this
     * exact name and its public static modifiers.
     */
    public static final Creator<Promotions> CREATOR = new Creator<Promotions>() {
        @Override
        public Promotions createFromParcel(Parcel in) {
            return new Promotions(in);
        }

        @Override
        public Promotions[] newArray(int size) {
            return new Promotions[size];
        }
    };

    public List<String> getLpPromotions() {
        return lpPromotions;
    }

    public void setLpPromotions(List<String> lpPromotions) {
        this.lpPromotions = lpPromotions;
    }

    public List<String> getOtherPromotions() {
        return otherPromotions;
    }

    public void setOtherPromotions(List<String> otherPromotions) {
        this.otherPromotions = otherPromotions;
    }

    public List<String> getSpecialPromotions() {
        return specialPromotions;
    }

    public void setSpecialPromotions(List<String> specialPromotions) {
        this.specialPromotions = specialPromotions;
    }

    /**
     * Returns 0 because none of the fields carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeStringList accepts null and writes a marker that createStringArrayList turns back into
     * null. This means unset lists survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(lpPromotions);
        dest.writeStringList(otherPromotions);
        dest.writeStringList(specialPromotions);
    }
}
