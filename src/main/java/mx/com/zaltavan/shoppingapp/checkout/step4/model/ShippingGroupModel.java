/*
 * Holds one shipping group of a confirmed order: text values, its item list and its delivery
 * entries, all filled through setters. Two derived checks read that state. hasGiftCertificate
 * scans the delivery entries for a product type, and isGiftRegistry tests whether an event number
 * was set. Neither check caches anything, so each one reflects the fields at call time. The list
 * setters keep the caller's list reference, so later changes the caller makes to that list show
 * through.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.model;

import java.util.List;

public class ShippingGroupModel {

    /**
     * Every field stays null until its setter runs, because nothing maps from a DTO here.
     */
    private String shippingGroupId;
    private String invoiceCode;
    private String shippingCost;
    private String store;
    private String terminal;
    private String trackingNumber;
    private String ccAuthorization;
    private String subTotal;
    private List<ItemModel> itemModelList;
    private String firstName;
    private String lastName;
    private String paypalSerialNumber;
    private String paymentSerialNumber;
    private String giftMessage;
    private String eventNumber;
    private String chargeNumber;
    private String ownerName;
    private String nightOrderReferenceNumber;
    private List<DeliveryInfoModel> deliveryInfoModel;
    /**
     * Only written by setPackageApplied, and false by default.
     */
    private boolean isPackageApplied;

    /**
     * Returns true at the first entry whose product type equals "Gift Certificate", ignoring case.
     * For the types "Standard" and "GIFT CERTIFICATE" it returns true at the second entry. A null
     * or empty list gives false. Each entry's product type must be non-null, because
     * equalsIgnoreCase is called on it.
     */
    public boolean hasGiftCertificate() {
        if (deliveryInfoModel != null && !deliveryInfoModel.isEmpty()) {
            // The loop variable has the same name as the field, so inside the loop it means the
            // current entry, not the list.
            for (DeliveryInfoModel deliveryInfoModel : deliveryInfoModel) {
                if (deliveryInfoModel.getProductType().equalsIgnoreCase("Gift Certificate"))
                    return true;
            }
        }
        return false;
    }

    public boolean isGiftRegistry() {
        // Any non-empty event number counts, including whitespace such as " ", because isEmpty
        // does not trim.
        return eventNumber != null && !eventNumber.isEmpty();
    }



    /**
     * Leaves the text fields and lists null and isPackageApplied false.
     */
    public ShippingGroupModel() {
    }

    @Override
    public String toString() {
        // itemModelList is printed through its own toString, and a null list prints as null.
        return "ShippingGroupModel{" +
                "shippingGroupId='" + shippingGroupId + '\'' +
                ", invoiceCode='" + invoiceCode + '\'' +
                ", shippingCost='" + shippingCost + '\'' +
                ", store='" + store + '\'' +
                ", terminal='" + terminal + '\'' +
                ", trackingNumber='" + trackingNumber + '\'' +
                ", ccAuthorization='" + ccAuthorization + '\'' +
                ", subTotal='" + subTotal + '\'' +
                ", itemModelList=" + itemModelList +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", paypalSerialNumber='" + paypalSerialNumber + '\'' +
                ", paymentSerialNumber='" + paymentSerialNumber + '\'' +
                ", giftMessage='" + giftMessage + '\'' +
                ", eventNumber='" + eventNumber + '\'' +
                ", chargeNumber='" + chargeNumber + '\'' +
                '}';
    }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setCcAuthorization(String ccAuthorization) {
        this.ccAuthorization = ccAuthorization;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public List<ItemModel> getItemModelList() {
        return itemModelList;
    }

    public void setItemModelList(List<ItemModel> itemModelList) {
        this.itemModelList = itemModelList;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPaypalSerialNumber(String paypalSerialNumber) {
        this.paypalSerialNumber = paypalSerialNumber;
    }

    public void setPaymentSerialNumber(String paymentSerialNumber) {
        this.paymentSerialNumber = paymentSerialNumber;
    }

    public String getGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public void setChargeNumber(String chargeNumber) {
        this.chargeNumber = chargeNumber;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * The setter is named setPackageApplied while the field it writes is isPackageApplied.
     */
    public void setPackageApplied(boolean packageApplied) {
        isPackageApplied = packageApplied;
    }

    public List<DeliveryInfoModel> getDeliveryInfoModel() {
        return deliveryInfoModel;
    }

    /**
     * Stores the given list reference, which hasGiftCertificate later scans.
     */
    public void setDeliveryInfoModel(List<DeliveryInfoModel> deliveryInfoModel) {
        this.deliveryInfoModel = deliveryInfoModel;
    }

    public String getNightOrderReferenceNumber() {
        return nightOrderReferenceNumber;
    }

    /**
     * Stored as given, with no formatting or null replacement.
     */
    public void setNightOrderReferenceNumber(String nightOrderReferenceNumber) {
        this.nightOrderReferenceNumber = nightOrderReferenceNumber;
    }

}
