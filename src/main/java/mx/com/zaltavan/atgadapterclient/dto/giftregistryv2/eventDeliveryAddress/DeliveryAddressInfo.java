package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class DeliveryAddressInfo {

    @SerializedName("addresses")
    private String addresses;
    @SerializedName("addressesToAdd")
    private String addressesToAdd;

    public String getAddresses() {
        return addresses;
    }

    public String getAddressesToAdd() {
        return addressesToAdd;
    }
}
