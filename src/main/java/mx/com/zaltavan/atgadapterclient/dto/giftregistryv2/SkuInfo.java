/*
 * Describes one product SKU from gift-registry JSON, with Gson mapping camel-case keys such as
 * listPrice and skuId to the all-lower-case fields, and with Parcelable support for passing
 * instances between Android components. writeToParcel and the Parcel constructor process the six
 * fields in one fixed order that mixes ints and strings, so both must change together.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SkuInfo implements Parcelable {
    /**
     * Held as a whole int, and this class does no scaling, rounding or currency handling on it.
     */
    @Expose
    @SerializedName("listPrice")
    private int listprice;
    @Expose
    @SerializedName("skuImage")
    private String skuimage;

    @Expose
    @SerializedName("skuId")
    private String skuid;

    @Expose
    @SerializedName("displayName")
    private String displayname;

    /**
     * Kept separately from listprice, and nothing in this class compares the two or checks one
     * against the other.
     */
    @Expose
    @SerializedName("salePrice")
    private int saleprice;

    @Expose
    @SerializedName("departmentName")
    private String departmentname;

    public int getListprice() {
        return listprice;
    }

    public void setListprice(int listprice) {
        this.listprice = listprice;
    }

    public String getSkuimage() {
        return skuimage;
    }

    public void setSkuimage(String skuimage) {
        this.skuimage = skuimage;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public int getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(int saleprice) {
        this.saleprice = saleprice;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writing order is list price, image, id, display name, sale price, then department,
        // and the Parcel constructor reads in exactly that order. Moving an int write among the
        // string writes would make every later read misinterpret the data.
        dest.writeInt(this.listprice);
        dest.writeString(this.skuimage);
        dest.writeString(this.skuid);
        dest.writeString(this.displayname);
        dest.writeInt(this.saleprice);
        dest.writeString(this.departmentname);
    }

    public SkuInfo() {
    }

    /**
     * Mirrors writeToParcel field for field, reading both ints at the same positions where they
     * were written.
     */
    protected SkuInfo(Parcel in) {
        this.listprice = in.readInt();
        this.skuimage = in.readString();
        this.skuid = in.readString();
        this.displayname = in.readString();
        this.saleprice = in.readInt();
        this.departmentname = in.readString();
    }

    public static final Parcelable.Creator<SkuInfo> CREATOR = new Parcelable.Creator<SkuInfo>() {
        @Override
        public SkuInfo createFromParcel(Parcel source) {
            return new SkuInfo(source);
        }

        @Override
        public SkuInfo[] newArray(int size) {
            return new SkuInfo[size];
        }
    };
}
