/*
 * Models one shipment as Gson reads it from JSON, adding its fields to AtgAdapterDto. Several Java
 * field names differ from their JSON keys, so match a payload against the annotations, not the
 * field names. Products arrive as a list of ShippingProduct. The total is a Double that is not
 * computed from those products here.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ShipmentDto extends AtgAdapterDto {

    /**
     * The JSON key shippingGroupID fills shippingGroup. Renaming the field is harmless, but
     * changing the annotation changes which key is read.
     */
    @SerializedName("shippingGroupID")
    private String shippingGroup;
    @SerializedName("dateOfPurchase")
    private String dateOfPurchase;
    /**
     * The JSON key orderNumber lands in shippingNumber, not in orderId, which has its own key. For
     * {"orderNumber":"A1","orderId":"B2"}, shippingNumber becomes A1 and orderId becomes B2.
     */
    @SerializedName("orderNumber")
    private String shippingNumber;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("eventNumber")
    private String eventNumber;
    @SerializedName("eventName")
    private String eventName;
    /**
     * The commerceItems array maps to this list. When the key is absent the list stays null rather
     * than empty.
     */
    @SerializedName("commerceItems")
    private List<ShippingProduct> shippingProducts;
    /**
     * The accessors are getSomsOrder and setSomsOrder, while the JSON key keeps the is prefix.
     */
    @SerializedName("isSomsOrder")
    private Boolean isSomsOrder;
    @SerializedName("total")
    private Double total;

    public String getShippingGroup() {
        return shippingGroup;
    }

    public void setShippingGroup(String shippingGroup) {
        this.shippingGroup = shippingGroup;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public String getShippingNumber() {
        return shippingNumber;
    }

    public void setShippingNumber(String shippingNumber) {
        this.shippingNumber = shippingNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public List<ShippingProduct> getShippingProducts() {
        return shippingProducts;
    }

    public void setShippingProducts(List<ShippingProduct> shippingProducts) {
        this.shippingProducts = shippingProducts;
    }

    public Boolean getSomsOrder() {
        return isSomsOrder;
    }

    public void setSomsOrder(Boolean somsOrder) {
        isSomsOrder = somsOrder;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    /**
     * Gson uses this constructor when it exists. Every field stays null until populated, the
     * Boolean and Double included.
     */
    public ShipmentDto() {
    }

    /**
     * The third parameter fills shippingNumber and the fourth fills orderId. Both are Strings, so
     * passing them in the wrong order still compiles.
     */
    public ShipmentDto(String shippingGroup, String dateOfPurchase, String shippingNumber, String orderId, String eventNumber, String eventName, List<ShippingProduct> shippingProducts, Boolean isSomsOrder, Double total) {
        this.shippingGroup = shippingGroup;
        this.dateOfPurchase = dateOfPurchase;
        this.shippingNumber = shippingNumber;
        this.orderId = orderId;
        this.eventNumber = eventNumber;
        this.eventName = eventName;
        this.shippingProducts = shippingProducts;
        this.isSomsOrder = isSomsOrder;
        this.total = total;
    }

    /**
     * Quotes the six String fields even when null. The product list prints through the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "ShipmentDto{" +
                "shippingGroup='" + shippingGroup + '\'' +
                ", dateOfPurchase='" + dateOfPurchase + '\'' +
                ", shippingNumber='" + shippingNumber + '\'' +
                ", orderId='" + orderId + '\'' +
                ", eventNumber='" + eventNumber + '\'' +
                ", eventName='" + eventName + '\'' +
                ", shippingProducts=" + shippingProducts +
                ", isSomsOrder=" + isSomsOrder +
                ", total=" + total +
                '}';
    }
}
