/*
 * A parcelable registered phone as shown in the account section, filled by PhoneNumberController
 * from the server's phone list. asPhoneModel converts it into the airtime flow's own PhoneModel
 * and translates the plan type into a recharge type. The six strings go through a Parcel in one
 * fixed order, which writeToParcel and the Parcel constructor both follow.
 */
package mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.PhoneBaseModel;

public class PhoneModel extends PhoneBaseModel implements Parcelable {

    /**
     * Filled from the reply's phone id and sent back when the phone is deleted.
     */
    private String phoneId;
    private String phoneNumber;
    /**
     * Holds the owner name from the server reply.
     */
    private String alias;
    /**
     * Holds the carrier value that asPhoneModel passes on as the carrier code.
     */
    private String carrier;
    private String defaultSku;
    private String planType;

    public PhoneModel() {
    }

    /**
     * Copies alias, carrier code, default SKU, id and number into the airtime model. The plan type
     * is compared with string resources of the current activity, so a current activity must exist.
     * A plan type equal to the air time or internet resource sets the matching recharge type. Any
     * other plan type, or null, leaves the recharge type unset.
     */
    public mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel asPhoneModel() {
        mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel airTimePhoneModel = new mx.com.zaltavan.shoppingapp.airtime.step0.model.PhoneModel();
        airTimePhoneModel.setPhoneAlias(alias);
        airTimePhoneModel.setPhoneCarrierCode(carrier);
        airTimePhoneModel.setPhoneCarrierProductsku(defaultSku);
        airTimePhoneModel.setPhoneId(phoneId);
        airTimePhoneModel.setPhoneNumber(phoneNumber);

        if (planType != null && planType.equals(AppContext.getInstance().getCurrentActivity().getString(R.string.step_0_air_time_ingl))) {
            airTimePhoneModel.setPhoneCarrierRechargeType(AppContext.getInstance().getCurrentActivity().getString(R.string.step_0_air_time));
        } else if (planType != null && planType.equals(AppContext.getInstance().getCurrentActivity().getString(R.string.step_0_internet_ingl))) {
            airTimePhoneModel.setPhoneCarrierRechargeType(AppContext.getInstance().getCurrentActivity().getString(R.string.step_0_internet));
        }
        return airTimePhoneModel;
    }

    /**
     * Reads the six strings in the same order writeToParcel writes them. CREATOR uses this
     * constructor.
     */
    protected PhoneModel(Parcel in) {
        this.phoneId = in.readString();
        this.phoneNumber = in.readString();
        this.alias = in.readString();
        this.carrier = in.readString();
        this.defaultSku = in.readString();
        this.planType = in.readString();
    }

    @Override
    public String toString() {
        return "PhoneModel{" +
                "phoneId='" + phoneId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", alias='" + alias + '\'' +
                ", carrier='" + carrier + '\'' +
                ", defaultSku='" + defaultSku + '\'' +
                ", planType='" + planType + '\'' +
                '}';
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getDefaultSku() {
        return defaultSku;
    }

    public void setDefaultSku(String defaultSku) {
        this.defaultSku = defaultSku;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    /**
     * The write order here must stay in step with the Parcel constructor. Adding a field means
     * adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneId);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.alias);
        dest.writeString(this.carrier);
        dest.writeString(this.defaultSku);
        dest.writeString(this.planType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PhoneModel> CREATOR = new Parcelable.Creator<PhoneModel>() {
        @Override
        public PhoneModel createFromParcel(Parcel source) {
            return new PhoneModel(source);
        }

        @Override
        public PhoneModel[] newArray(int size) {
            return new PhoneModel[size];
        }
    };

}
