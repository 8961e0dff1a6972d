/*
 * Represents one department's gift list items, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. Field names are all-lowercase, while the SerializedName keys keep
 * camel case. A new field therefore needs its JSON key, its write and its read added separately.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductsGift implements Parcelable {
    /**
     * Gson matches on the annotation, not on the field name. A JSON key "giftListItems" fills
     * giftlistitems, and "departmentName" fills departmentname.
     */
    @Expose
    @SerializedName("giftListItems")
    private List<Giftlistitems> giftlistitems;
    @Expose
    @SerializedName("departmentName")
    private String departmentname;
    @Expose
    @SerializedName("departmentId")
    private String departmentid;

    public List<Giftlistitems> getGiftlistitems() {
        return giftlistitems;
    }

    public void setGiftlistitems(List<Giftlistitems> giftlistitems) {
        this.giftlistitems = giftlistitems;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list, then the name, then the id. The Parcel constructor reads the same three
        // slots in the same order.
        dest.writeList(this.giftlistitems);
        dest.writeString(this.departmentname);
        dest.writeString(this.departmentid);
    }

    public CategoryProductsGift() {
    }

    protected CategoryProductsGift(Parcel in) {
        // Starts from an empty list that readList fills, so giftlistitems is non-null after
        // unparceling. An instance built with the no-argument constructor and never set still
        // returns null from the getter.
        this.giftlistitems = new ArrayList<>();
        in.readList(this.giftlistitems, Giftlistitems.class.getClassLoader());
        this.departmentname = in.readString();
        this.departmentid = in.readString();
    }

    public static final Parcelable.Creator<CategoryProductsGift> CREATOR = new Parcelable.Creator<CategoryProductsGift>() {
        @Override
        public CategoryProductsGift createFromParcel(Parcel source) {
            return new CategoryProductsGift(source);
        }

        @Override
        public CategoryProductsGift[] newArray(int size) {
            return new CategoryProductsGift[size];
        }
    };
}
