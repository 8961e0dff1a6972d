/*
 * Holds one purchase record of three strings that Gson fills from the JSON keys named in the
 * annotations and that Android can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order (delivery address, warehouse info,
 * then date of purchase) because a Parcel stores values by position, not by name.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseInfo implements Parcelable {

    @Expose
    @SerializedName("deliveryAddress")
    private String deliveryaddress;

    @Expose
    @SerializedName("warehouseInfo")
    private String warehouseinfo;

    @Expose
    @SerializedName("dateofPurchase")
    private String dateofpurchase;

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public String getWarehouseinfo() {
        return warehouseinfo;
    }

    public void setWarehouseinfo(String warehouseinfo) {
        this.warehouseinfo = warehouseinfo;
    }

    /**
     * The date stays raw text exactly as received, with no parsing or format check in this class.
     */
    public String getDateofpurchase() {
        return dateofpurchase;
    }

    public void setDateofpurchase(String dateofpurchase) {
        this.dateofpurchase = dateofpurchase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deliveryaddress);
        dest.writeString(this.warehouseinfo);
        dest.writeString(this.dateofpurchase);
    }

    public PurchaseInfo() {
    }

    protected PurchaseInfo(Parcel in) {
        this.deliveryaddress = in.readString();
        this.warehouseinfo = in.readString();
        this.dateofpurchase = in.readString();
    }

    public static final Parcelable.Creator<PurchaseInfo> CREATOR = new Parcelable.Creator<PurchaseInfo>() {
        @Override
        public PurchaseInfo createFromParcel(Parcel source) {
            return new PurchaseInfo(source);
        }

        @Override
        public PurchaseInfo[] newArray(int size) {
            return new PurchaseInfo[size];
        }
    };
}
