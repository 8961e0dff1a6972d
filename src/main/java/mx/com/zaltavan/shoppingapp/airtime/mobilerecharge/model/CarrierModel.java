/*
 * Copies a carrier's code and display name out of the Carrier DTO into a view-side model that also
 * holds a recharge type set later.
 */
package mx.com.zaltavan.shoppingapp.airtime.mobilerecharge.model;

import mx.com.zaltavan.atgadapterclient.dto.airtime.Carrier;

public class CarrierModel {

    private String carrierCode;
    private String carrierDisplayName;
    /**
     * Starts empty, not null, and is never taken from Carrier; only setCarrierRechargeType changes
     * it.
     */
    private String carrierRechargeType = "";

    public CarrierModel(Carrier carrier) {
        this.carrierCode = carrier.getCarrierCode();
        this.carrierDisplayName = carrier.getCarrierDisplayName();
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getCarrierDisplayName() {
        return carrierDisplayName;
    }

    public String getCarrierRechargeType() {
        return carrierRechargeType;
    }

    public void setCarrierRechargeType(String carrierRechargeType) {
        this.carrierRechargeType = carrierRechargeType;
    }

    /**
     * The recharge type is left out of this text.
     */
    @Override
    public String toString() {
        return "CarrierModel{" +
                "carrierCode='" + carrierCode + '\'' +
                ", carrierDisplayName='" + carrierDisplayName + '\'' +
                '}';
    }
}
