/*
 * Groups a carrier's code and display name with two product lists, a regular one and an internet
 * one, and carries them through an Android Parcel. Both constructors leave the lists non-null, and
 * the parcel constructor then fills them from the written data. writeToParcel and the protected
 * constructor must keep the same order: code, display name, regular list, internet list.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhoneCarriersModel implements Parcelable {
    private String carrierCode;
    private String carrierDisplayName;
    private ArrayList<PhoneCarrierProductsModel> phoneCarrierProductsModel;
    private ArrayList<PhoneCarrierProductsModel> phoneCarrierInternetModel;
    /**
     * Boxed Boolean, so it is null until setInternet is called.
     */
    private Boolean isInternet;

    protected PhoneCarriersModel(Parcel in) {
        carrierCode = in.readString();
        carrierDisplayName = in.readString();
        phoneCarrierProductsModel = new ArrayList<PhoneCarrierProductsModel>();
        // readList appends each element it finds to the given list, rebuilding elements with
        // PhoneCarrierProductsModel's class loader, so the list must exist first, which is why it
        // is created on the line before.
        in.readList(phoneCarrierProductsModel, PhoneCarrierProductsModel.class.getClassLoader());
        phoneCarrierInternetModel = new ArrayList<PhoneCarrierProductsModel>();
        in.readList(phoneCarrierInternetModel, PhoneCarrierProductsModel.class.getClassLoader());
    }

    /**
     * Starts both lists empty rather than null, so code such as PhoneModel.getProductName can
     * iterate them at once.
     */
    public PhoneCarriersModel() {
        phoneCarrierProductsModel = new ArrayList<PhoneCarrierProductsModel>();
        phoneCarrierInternetModel = new ArrayList<PhoneCarrierProductsModel>();
    }

    public static final Creator<PhoneCarriersModel> CREATOR = new Creator<PhoneCarriersModel>() {
        @Override
        public PhoneCarriersModel createFromParcel(Parcel in) {
            return new PhoneCarriersModel(in);
        }

        @Override
        public PhoneCarriersModel[] newArray(int size) {
            return new PhoneCarriersModel[size];
        }
    };

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }


    public void setCarrierDisplayName(String carrierProductSku) {
        this.carrierDisplayName = carrierProductSku;
    }

    public ArrayList<PhoneCarrierProductsModel> getPhoneCarrierProductsModel() {
        return phoneCarrierProductsModel;
    }

    public void setPhoneCarrierProductsModel(ArrayList<PhoneCarrierProductsModel> phoneCarrierProductsModel) {
        this.phoneCarrierProductsModel = phoneCarrierProductsModel;
    }

    public ArrayList<PhoneCarrierProductsModel> getPhoneCarrierInternetModel() {
        return phoneCarrierInternetModel;
    }

    public void setPhoneCarrierInternetModel(ArrayList<PhoneCarrierProductsModel> phoneCarrierInternetModel) {
        this.phoneCarrierInternetModel = phoneCarrierInternetModel;
    }

    public void setInternet(final Boolean isInternet) {
        this.isInternet = isInternet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carrierCode);
        dest.writeString(carrierDisplayName);
        // writeList stores each element through Parcel.writeValue, so each element must be a type
        // Parcel can write; the reader restores them in list order.
        dest.writeList(phoneCarrierProductsModel);
        dest.writeList(phoneCarrierInternetModel);
    }
}
