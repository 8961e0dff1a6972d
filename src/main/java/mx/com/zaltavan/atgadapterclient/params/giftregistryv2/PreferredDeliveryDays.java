package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class PreferredDeliveryDays {

    @SerializedName("addressId")
    private String addressId;
    @SerializedName("days")
    private List<String> days;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }
}
