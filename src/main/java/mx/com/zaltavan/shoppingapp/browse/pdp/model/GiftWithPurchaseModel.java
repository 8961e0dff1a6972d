/*
 * Carries a gift-with-purchase offer: its name, image URL, whether it is enabled and whether it is
 * digital. It can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, or the values would be read into the wrong
 * fields.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftWithPurchaseModel implements Parcelable {

    private String nameGWP;
    private String urlImageGWP;
    private boolean enableGWP;
    private boolean isDigital;

    public GiftWithPurchaseModel(){

    }

    /**
     * Reads in the order writeToParcel writes: name, image URL, then one byte per flag, where any
     * nonzero byte counts as true.
     */
    protected GiftWithPurchaseModel(Parcel in) {
        nameGWP = in.readString();
        urlImageGWP = in.readString();
        enableGWP = in.readByte() != 0;
        isDigital = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single instances, and arrays of them, from a parcel.
     */
    public static final Creator<GiftWithPurchaseModel> CREATOR = new Creator<GiftWithPurchaseModel>() {
        @Override
        public GiftWithPurchaseModel createFromParcel(Parcel in) {
            return new GiftWithPurchaseModel(in);
        }

        @Override
        public GiftWithPurchaseModel[] newArray(int size) {
            return new GiftWithPurchaseModel[size];
        }
    };

    public String getNameGWP() {
        return nameGWP;
    }

    public void setNameGWP(String nameGWP) {
        this.nameGWP = nameGWP;
    }

    public String getUrlImageGWP() {
        return urlImageGWP;
    }

    public void setUrlImageGWP(String urlImageGWP) {
        this.urlImageGWP = urlImageGWP;
    }

    public boolean isEnableGWP() {
        return enableGWP;
    }

    public void setEnableGWP(boolean enableGWP) {
        this.enableGWP = enableGWP;
    }

    public boolean isDigital() {
        return isDigital;
    }

    public void setDigital(boolean digital) {
        isDigital = digital;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameGWP);
        dest.writeString(urlImageGWP);
        // Each boolean goes out as a single byte, 1 or 0.
        dest.writeByte((byte) (enableGWP ? 1 : 0));
        dest.writeByte((byte) (isDigital ? 1 : 0));
    }
}
