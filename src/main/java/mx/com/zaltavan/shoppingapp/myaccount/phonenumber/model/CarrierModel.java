/*
 * Keeps the code and display name of a carrier DTO. PhoneNumberController uses the code as the key
 * of its product maps.
 */
package mx.com.zaltavan.shoppingapp.myaccount.phonenumber.model;

import mx.com.zaltavan.atgadapterclient.dto.airtime.Carrier;

public class CarrierModel {

    private String carrierCode;
    private String carrierDisplayName;

    /**
     * Both values are copied once at construction and cannot change afterwards, since there are no
     * setters.
     */
    public CarrierModel(Carrier carrier) {
        this.carrierCode = carrier.getCarrierCode();
        this.carrierDisplayName = carrier.getCarrierDisplayName();
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    @Override
    public String toString() {
        return "CarrierModel{" +
                "carrierCode='" + carrierCode + '\'' +
                ", carrierDisplayName='" + carrierDisplayName + '\'' +
                '}';
    }

}
