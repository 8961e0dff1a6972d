/*
 * Holds a lighter bag response that Gson fills with only an order id and a list of item strings
 * read from the JSON key "items". It flattens both values into an Android Parcel so that CREATOR
 * can rebuild it. The write and read sides handle the two values in the same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class BagDetailsV2Dto extends AtgAdapterDto implements Parcelable {

    @SerializedName("orderID")
    private String orderID;
    @SerializedName("items")
    private List<String> shoppingBagItems;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public List<String> getShoppingBagItems() {
        return shoppingBagItems;
    }

    public void setShoppingBagItems(List<String> shoppingBagItems) {
        this.shoppingBagItems = shoppingBagItems;
    }

    //=====================================Parcelable============================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderID);
        dest.writeList(this.shoppingBagItems);
    }

    protected BagDetailsV2Dto(Parcel in) {
        this.orderID = in.readString();
        // A new list is needed because readList fills the list it is given; the strings come back
        // as writeList wrote them.
        this.shoppingBagItems = new ArrayList<String>();
        in.readList(this.shoppingBagItems, BagItem.class.getClassLoader());
    }

    /**
     * Android uses this public static CREATOR as the entry point to rebuild this type from a
     * Parcel.
     */
    public static final Parcelable.Creator<BagDetailsV2Dto> CREATOR = new
            Parcelable.Creator<BagDetailsV2Dto>
            () {
        public BagDetailsV2Dto createFromParcel(Parcel source) {
            return new BagDetailsV2Dto(source);
        }

        public BagDetailsV2Dto[] newArray(int size) {
            return new BagDetailsV2Dto[size];
        }
    };
}
