package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class GiftRibbonsCatalog implements Parcelable {

    @SerializedName("hexRGB")
    private String hexRGB;
    @SerializedName("label")
    private String label;

    public GiftRibbonsCatalog() {
    }

    public GiftRibbonsCatalog(String label, String hexRGB) {
        this.label = label;
        this.hexRGB = hexRGB;
    }

    public String getHexRGB() {
        return hexRGB;
    }

    public String getLabel() {
        return label;
    }

    protected GiftRibbonsCatalog(Parcel in) {
        hexRGB = in.readString();
        label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hexRGB);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftRibbonsCatalog> CREATOR = new Creator<GiftRibbonsCatalog>() {
        @Override
        public GiftRibbonsCatalog createFromParcel(Parcel in) {
            return new GiftRibbonsCatalog(in);
        }

        @Override
        public GiftRibbonsCatalog[] newArray(int size) {
            return new GiftRibbonsCatalog[size];
        }
    };
}
