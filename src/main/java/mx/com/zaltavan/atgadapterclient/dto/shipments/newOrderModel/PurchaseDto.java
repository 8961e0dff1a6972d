/*
 * Models one purchase read from or written to JSON. It holds the order id and date as strings, one
 * nested DeliveryAddressDto and PaymentDto, and a list of ShippingGroupDto, each of which carries
 * its own ProductDto list. Gson builds this whole tree in one pass from the top object down.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseDto {

    @SerializedName("purchaseDate")
    private String purchaseDate;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("delivery")
    private DeliveryAddressDto delivery;

    @SerializedName("payment")
    private PaymentDto payment;

    /**
     * The list stays null, not empty, when the key is absent, so iterate only after a null check;
     * the getter returns the stored list itself, so edits made through it change this object.
     */
    @SerializedName("shippingGroups")
    private List<ShippingGroupDto> shippingGroups;

    private boolean packageApplied;

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public DeliveryAddressDto getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryAddressDto delivery) {
        this.delivery = delivery;
    }

    public PaymentDto getPayment() {
        return payment;
    }

    public void setPayment(PaymentDto payment) {
        this.payment = payment;
    }

    public List<ShippingGroupDto> getShippingGroups() {
        return shippingGroups;
    }

    public void setShippingGroups(List<ShippingGroupDto> shippingGroups) {
        this.shippingGroups = shippingGroups;
    }

}
