/*
 * A parcelable product option holding a display name and an SKU. It is built from a CarrierProduct
 * DTO or from a CustomDialog.GenericModel, and can be passed through a Parcel. writeToParcel and
 * the Parcel constructor handle the two strings in the same order, so a parceled product comes
 * back with the same values.
 */
package mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.airtime.CarrierProduct;
import mx.com.zaltavan.shoppingapp.common.base.CarrierProductBaseModel;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;

public class CarrierProductModel extends CarrierProductBaseModel implements Parcelable {

    private String displayName;
    private String sku;

    public CarrierProductModel(CarrierProduct carrierProduct) {
        this.displayName = carrierProduct.getDisplayName();
        this.sku = carrierProduct.getSku();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Writes the display name and then the SKU. The Parcel constructor must read them in this
     * order, or the two fields would swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.sku);
    }

    /**
     * Leaves both fields null. fromGenericModel fills them afterwards.
     */
    public CarrierProductModel() {
    }

    public CarrierProductModel(Parcel in) {
        this.displayName = in.readString();
        this.sku = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CarrierProductModel> CREATOR = new Parcelable.Creator<CarrierProductModel>() {
        @Override
        public CarrierProductModel createFromParcel(Parcel source) {
            return new CarrierProductModel(source);
        }

        @Override
        public CarrierProductModel[] newArray(int size) {
            return new CarrierProductModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The dialog item's label becomes the display name and its value becomes the SKU.
     */
    public static CarrierProductModel fromGenericModel(CustomDialog.GenericModel genericModel){
        CarrierProductModel model = new CarrierProductModel();
        model.setDisplayName(genericModel.getLabel());
        model.setSku(genericModel.getValue());
        return model;
    }
}
