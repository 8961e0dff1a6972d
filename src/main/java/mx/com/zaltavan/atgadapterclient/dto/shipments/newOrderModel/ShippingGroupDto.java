/*
 * Describes one shipping group inside a purchase: package and tracking numbers, status text, event
 * fields, a nested EddDto and the list of ProductDto lines shipped in it. Gson binds each field to
 * the key in its annotation, and the accessors only store and return the values.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippingGroupDto {

    /**
     * This is a primitive boolean, so a missing "packageApplied" key leaves it false.
     */
    @SerializedName("packageApplied")
    private boolean packageApplied;

    @SerializedName("packageNumber")
    private String packageNumber;

    @SerializedName("orderStatus")
    private String orderStatus;

    @SerializedName("trackingNumber")
    private String trackingNumber;

    /**
     * Uses the same key name as ProductDto's "eddMessage" but is read at the group level; Gson
     * maps the two independently, so one never fills the other.
     */
    @SerializedName("eddMessage")
    private String eddMessage;

    /**
     * Left null when the JSON has no "edd" object.
     */
    @SerializedName("edd")
    private EddDto edd;

    /**
     * Null when the key is absent, while an empty JSON array gives an empty list; the getter hands
     * back this same list, so changes made through it stay in this object.
     */
    @SerializedName("products")
    private List<ProductDto> products;

    @SerializedName("eventBeneficiary")
    private String eventBeneficiary;

    @SerializedName("shippingGroupId")
    private String shippingGroupId;

    /**
     * The event number and beneficiary are plain strings, and no link between them is checked.
     */
    @SerializedName("eventNumber")
    private String eventNumber;

    @SerializedName("orderStatusHexColor")
    private String orderStatusHexColor;


    public String getEventBeneficiary() {
        return eventBeneficiary;
    }

    public void setEventBeneficiary(String eventBeneficiary) {
        this.eventBeneficiary = eventBeneficiary;
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getOrderStatusHexColor() {
        return orderStatusHexColor;
    }

    public void setOrderStatusHexColor(String orderStatusHexColor) {
        this.orderStatusHexColor = orderStatusHexColor;
    }

    public EddDto getEdd() {
        return edd;
    }

    public void setEdd(EddDto edd) {
        this.edd = edd;
    }

    public List<ProductDto> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDto> products) {
        this.products = products;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean isPackageApplied() {
        return packageApplied;
    }

    public void setPackageApplied(boolean packageApplied) {
        this.packageApplied = packageApplied;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }
}
