/*
 * Carries one rating entry, a title and an integer score, and can be read and written by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes the title and then the
 * score, and the Parcel constructor reads them back in that same order.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjRankingItem implements Serializable, Parcelable {

    @SerializedName("strTitle")
    private String strTitle;
    @SerializedName("iScore")
    private int iScore = 0;

    public ObjRankingItem() {
    }

    /**
     * Reads must follow the write order in writeToParcel, string then int, or the fields get
     * swapped or corrupted data.
     */
    protected ObjRankingItem(Parcel in) {
        strTitle = in.readString();
        iScore = in.readInt();
    }

    /**
     * The Android Parcelable mechanism uses this CREATOR to rebuild instances and typed arrays.
     */
    public static final Creator<ObjRankingItem> CREATOR = new Creator<ObjRankingItem>() {
        @Override
        public ObjRankingItem createFromParcel(Parcel in) {
            return new ObjRankingItem(in);
        }

        @Override
        public ObjRankingItem[] newArray(int size) {
            return new ObjRankingItem[size];
        }
    };

    @SerializedName("strTitle")
    public String getStrTitle() {
        return strTitle;
    }

    @SerializedName("strTitle")
    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    @SerializedName("iScore")
    public int getiScore() {
        return iScore;
    }

    @SerializedName("iScore")
    public void setiScore(int iScore) {
        this.iScore = iScore;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and an int and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strTitle);
        dest.writeInt(iScore);
    }

}
