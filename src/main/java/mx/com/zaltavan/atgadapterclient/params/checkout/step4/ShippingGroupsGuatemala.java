package mx.com.zaltavan.atgadapterclient.params.checkout.step4;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Click-and-collect confirmation sent for a Guatemala order, as JSON: the customer, the purchase
 * date and time, the delivery address and one Item per product.
 */
public class ShippingGroupsGuatemala {

    @SerializedName("customerName")
    private String customerName;
    @SerializedName("datePurchase")
    private String datePurchase;
    @SerializedName("timePurchase")
    private String timePurchase;
    @SerializedName("deliveryAddress")
    private String deliveryAddress;
    @SerializedName("email")
    private String email;
    @SerializedName("product")
    private List<Item> product;

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDatePurchase(String datePurchase) {
        this.datePurchase = datePurchase;
    }

    public void setTimePurchase(String timePurchase) {
        this.timePurchase = timePurchase;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProduct(List<Item> product) {
        this.product = product;
    }

    public static class Item {

        @SerializedName("orderNumber")
        private String orderNumber;
        @SerializedName("sku")
        private String sku;
        @SerializedName("skuName")
        private String skuName;
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("store")
        private String store;
        @SerializedName("reference")
        private String reference;
        @SerializedName("billingCode")
        private String billingCode;

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }

        public void setBillingCode(String billingCode) {
            this.billingCode = billingCode;
        }
    }
}
