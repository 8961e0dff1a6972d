/*
 * A product model holding a display name and SKU that can be passed through a Parcel.
 * writeToParcel writes three strings, and the Parcel constructor reads them back in the same
 * order. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.airtime.CarrierProduct;
import mx.com.zaltavan.shoppingapp.common.base.CarrierProductBaseModel;

public class CarrierProductModel extends CarrierProductBaseModel implements Parcelable {

    public static final Creator<CarrierProductModel> CREATOR = new Creator<CarrierProductModel>() {
        @Override
        public CarrierProductModel createFromParcel(Parcel source) {
            return new CarrierProductModel(source);
        }

        @Override
        public CarrierProductModel[] newArray(int size) {
            return new CarrierProductModel[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly (name, SKU, recharge type); swapping any two
     * would mix up the fields.
     */
    public CarrierProductModel(Parcel parcel) {
        displayName = parcel.readString();
        sku = parcel.readString();
        carrierRechargeType = parcel.readString();
    }


    /**
     * The recharge type keeps its empty default here, since CarrierProduct supplies only the name
     * and SKU.
     */
    public CarrierProductModel(CarrierProduct carrierProduct) {
        this.displayName = carrierProduct.getDisplayName();
        this.sku = carrierProduct.getSku();
    }

    public CarrierProductModel() {
    }

    private String displayName;
    private String sku;
    /**
     * Field initializers run before any constructor body, so the parcel constructor's assignment
     * replaces this default.
     */
    private String carrierRechargeType = "";

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getSku() {
        return sku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(sku);
        dest.writeString(carrierRechargeType);
    }

}
