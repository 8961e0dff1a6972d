/*
 * Holds the delivery block of an order as three plain strings that Gson fills from, or writes to,
 * the JSON keys named in each annotation; PurchaseDto nests one of these under its "delivery" key.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import com.google.gson.annotations.SerializedName;

public class DeliveryAddressDto {

    /**
     * Each string stays null when its key is absent from the JSON, since no default value is
     * assigned.
     */
    @SerializedName("deliveryMethod")
    private String deliveryMethod;

    @SerializedName("deliveryAddressName")
    private String deliveryAddressName;

    @SerializedName("deliveryDetails")
    private String deliveryDetails;


    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDeliveryAddressName() {
        return deliveryAddressName;
    }

    public void setDeliveryAddressName(String deliveryAddressName) {
        this.deliveryAddressName = deliveryAddressName;
    }

    public String getDeliveryDetails() {
        return deliveryDetails;
    }

    public void setDeliveryDetails(String deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }
}
