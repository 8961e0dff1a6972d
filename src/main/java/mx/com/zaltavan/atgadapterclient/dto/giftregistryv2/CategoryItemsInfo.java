/*
 * Pairs a category name with its list of ItemInfo entries. Both are mapped from JSON by Gson and
 * carried across Android components as a Parcelable. Gson fills the fields from the SerializedName
 * keys. The Parcel pair writes the list before the name and reads them back in that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemsInfo implements Parcelable{

    /**
     * The SerializedName value is the JSON key Gson uses. Expose only takes effect if the Gson
     * instance excludes fields that lack it.
     */
    @Expose
    @SerializedName("itemInfo")
    private List<ItemInfo> itemInfo;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    public List<ItemInfo> getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(List<ItemInfo> itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.itemInfo);
        dest.writeString(this.categoryName);
    }

    public CategoryItemsInfo() {
    }

    protected CategoryItemsInfo(Parcel in) {
        // A fresh list is allocated before readList because readList appends into the list it is
        // given rather than returning one. As a result, the field is non-null after unparceling.
        this.itemInfo = new ArrayList<>();
        // ItemInfo's class loader lets the Parcel resolve the element class when it rebuilds each
        // entry.
        in.readList(this.itemInfo, ItemInfo.class.getClassLoader());
        this.categoryName = in.readString();
    }

    public static final Parcelable.Creator<CategoryItemsInfo> CREATOR = new Parcelable.Creator<CategoryItemsInfo>() {
        @Override
        public CategoryItemsInfo createFromParcel(Parcel source) {
            return new CategoryItemsInfo(source);
        }

        @Override
        public CategoryItemsInfo[] newArray(int size) {
            return new CategoryItemsInfo[size];
        }
    };
}
