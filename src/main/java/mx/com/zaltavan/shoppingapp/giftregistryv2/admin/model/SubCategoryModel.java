/*
 * A Parcelable holder for a single subcategory name, so it can travel inside a Bundle or Intent
 * and be read back through CREATOR.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCategoryModel implements Parcelable {

    private String name;

    public SubCategoryModel(String name) {
        this.name = name;
    }

    /**
     * Rebuilds the model from a parcel by reading the one string that writeToParcel writes; both
     * must stay in step if fields are added.
     */
    protected SubCategoryModel(Parcel in) {
        name = in.readString();
    }

    public static final Creator<SubCategoryModel> CREATOR = new Creator<SubCategoryModel>() {
        @Override
        public SubCategoryModel createFromParcel(Parcel in) {
            return new SubCategoryModel(in);
        }

        @Override
        public SubCategoryModel[] newArray(int size) {
            return new SubCategoryModel[size];
        }
    };

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
    }

}
