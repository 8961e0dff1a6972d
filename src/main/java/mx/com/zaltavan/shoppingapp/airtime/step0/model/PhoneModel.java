/*
 * Describes a saved phone line, its id, alias, number, carrier and chosen product SKU plus
 * selection flags, and carries it through an Android Parcel together with its nested
 * PhoneCarriersModel and option entries. writeToParcel writes seven strings, the carrier model,
 * then the options list, and the protected constructor reads them in that order. getProductName
 * joins the parts, looking up the stored SKU in the carrier model's product lists to return the
 * matching product's title.
 */
package mx.com.zaltavan.shoppingapp.airtime.step0.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class PhoneModel implements Parcelable {
    private String phoneId = "";
    private String phoneAlias = "";
    private String phoneNumber = "";
    private String phoneCarrierCode = "";
    private String phoneCarrierRechargeType = "";
    private String phoneCarrierProductsku = "";
    private String phoneCarrier = "";
    private boolean phoneSelected;
    private boolean amountSelected;
    /**
     * Starts as an empty PhoneCarriersModel with empty lists, so getProductName can run on a
     * freshly built phone and returns null.
     */
    private PhoneCarriersModel carrierModel = new PhoneCarriersModel();
    private ArrayList<OptionsMenu> options = new ArrayList<>();

    protected PhoneModel(Parcel in) {
        phoneId = in.readString();
        phoneAlias = in.readString();
        phoneNumber = in.readString();
        phoneCarrierCode = in.readString();
        phoneCarrierRechargeType = in.readString();
        phoneCarrierProductsku = in.readString();
        phoneCarrier = in.readString();
        // readParcelable rebuilds the nested carrier through its CREATOR and returns null if null
        // was written; getProductName needs a non-null carrier model.
        carrierModel = in.readParcelable(PhoneCarriersModel.class.getClassLoader());
        options = new ArrayList<OptionsMenu>();
        // Read with readList to match writeList in writeToParcel; it appends into the list created
        // on the line before.
        in.readList(options,OptionsMenu.class.getClassLoader());
    }

    public PhoneModel() {}
    public static final Creator<PhoneModel> CREATOR = new Creator<PhoneModel>() {
        @Override
        public PhoneModel createFromParcel(Parcel in) {
            return new PhoneModel(in);
        }

        @Override
        public PhoneModel[] newArray(int size) {
            return new PhoneModel[size];
        }
    };

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getPhoneAlias() {
        return phoneAlias;
    }

    public void setPhoneAlias(String phoneAlias) {
        this.phoneAlias = phoneAlias;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    public boolean isPhoneSelected() {
        return phoneSelected;
    }

    public void setPhoneSelected(boolean phoneSelected) {
        this.phoneSelected = phoneSelected;
    }

    public boolean isAmountSelected() {
        return amountSelected;
    }

    public void setAmountSelected(boolean amountSelected) {
        this.amountSelected = amountSelected;
    }

    public String getPhoneCarrierCode() {
        return phoneCarrierCode;
    }

    public void setPhoneCarrierCode(String phoneCarrierCode) {
        this.phoneCarrierCode = phoneCarrierCode;
    }

    public String getPhoneCarrierRechargeType() {
        return phoneCarrierRechargeType;
    }

    public void setPhoneCarrierRechargeType(String phoneCarrierRechargeType) {
        this.phoneCarrierRechargeType = phoneCarrierRechargeType;
    }

    public String getPhoneCarrierProductsku() {
        return phoneCarrierProductsku;
    }

    public void setPhoneCarrierProductsku(String phoneCarrierProductsku) {
        this.phoneCarrierProductsku = phoneCarrierProductsku;
    }

    public String getPhoneCarrier() {
        return phoneCarrier;
    }

    public void setPhoneCarrier(String phoneCarrier) {
        this.phoneCarrier = phoneCarrier;
    }

    public PhoneCarriersModel getCarrierModel() {
        return carrierModel;
    }

    public void setCarrierModel(PhoneCarriersModel carrierModel) {
        this.carrierModel = carrierModel;
    }

    public ArrayList<OptionsMenu> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionsMenu> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneId);
        dest.writeString(phoneAlias);
        dest.writeString(phoneNumber);
        dest.writeString(phoneCarrierCode);
        dest.writeString(phoneCarrierRechargeType);
        dest.writeString(phoneCarrierProductsku);
        dest.writeString(phoneCarrier);
        // The nested carrier is written with its class name and its own writeToParcel output,
        // passing the same flags through.
        dest.writeParcelable(carrierModel, flags);
        dest.writeList(options);
    }

    // A match in the internet products overrides a match in the regular products
    public String getProductName(){
        // Returns null when the stored SKU is null or empty, or when neither list has a matching
        // SKU; matching ignores case. For SKU "abc", a regular product with SKU "ABC" titled "Plan
        // A" and an internet product with SKU "abc" titled "Plan B", the first loop sets "Plan A"
        // and the second replaces it with "Plan B"; without the internet match the result stays
        // "Plan A".
        String productName = null;
        // Each list is checked for null on its own, because the PhoneCarriersModel setters can
        // replace either list with null; the carrier model itself must not be null.
        if(getCarrierModel().getPhoneCarrierProductsModel()!=null && !TextUtils.isEmpty(getPhoneCarrierProductsku())){
            for (PhoneCarrierProductsModel item :getCarrierModel().getPhoneCarrierProductsModel()){
                // Only the first matching item in each list counts, since break stops the loop
                // there.
                if (item.getSku().equalsIgnoreCase(getPhoneCarrierProductsku())){
                    productName = item.getTitle();
                    break;
                }
            }
        }
        if(getCarrierModel().getPhoneCarrierInternetModel()!=null && !TextUtils.isEmpty(getPhoneCarrierProductsku())){
            for (PhoneCarrierProductsModel item :getCarrierModel().getPhoneCarrierInternetModel()){
                if (item.getSku().equalsIgnoreCase(getPhoneCarrierProductsku())){
                    productName = item.getTitle();
                    break;
                }
            }
        }
        return productName;
    }
}
