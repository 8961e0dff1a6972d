package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class DeliveryAddressInfo {

    @SerializedName("addresses")
    private List<Address> addresses;
    @SerializedName("addressesToAdd")
    private String addressesToAdd;

    public List<Address> getAddresses() {
        return addresses;
    }

    public String getAddressesToAdd() {
        return addressesToAdd;
    }
}
