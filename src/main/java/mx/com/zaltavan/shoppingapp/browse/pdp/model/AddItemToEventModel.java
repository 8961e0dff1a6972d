/*
 * Holds the department, material, texture and collection-item parameters for an item being added
 * to an event, and passes them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, because Parcel reads values by position, not
 * by name.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;

public class AddItemToEventModel implements Parcelable {

    private String departmentId;
    private String material;
    private String texture;
    private AddCollectionItemsParams addCollectionItemsParams;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public AddCollectionItemsParams getAddCollectionItemsParams() {
        return addCollectionItemsParams;
    }

    public void setAddCollectionItemsParams(AddCollectionItemsParams addCollectionItemsParams) {
        this.addCollectionItemsParams = addCollectionItemsParams;
    }

    /**
     * Writes the three strings and then the nested params object; writeParcelable needs that
     * object to be Parcelable itself, or null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departmentId);
        dest.writeString(this.material);
        dest.writeString(this.texture);
        dest.writeParcelable(this.addCollectionItemsParams, flags);
    }

    public AddItemToEventModel() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. The params class loader lets
     * readParcelable find the nested type's CREATOR.
     */
    protected AddItemToEventModel(Parcel in) {
        this.departmentId = in.readString();
        this.material = in.readString();
        this.texture = in.readString();
        this.addCollectionItemsParams = in.readParcelable(AddCollectionItemsParams.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray backs typed array creation.
     */
    public static final Parcelable.Creator<AddItemToEventModel> CREATOR = new Parcelable.Creator<AddItemToEventModel>() {
        @Override
        public AddItemToEventModel createFromParcel(Parcel source) {
            return new AddItemToEventModel(source);
        }

        @Override
        public AddItemToEventModel[] newArray(int size) {
            return new AddItemToEventModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
