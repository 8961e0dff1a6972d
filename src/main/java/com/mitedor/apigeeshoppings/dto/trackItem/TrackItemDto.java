/*
 * Carries the data of one purchased item for tracking: order and pricing data, seller and product
 * identifiers, delivery estimates, parcel tracking, the delivery Address, payment flags and
 * available services. It extends ApigeeAdapterDto and is mostly read-only, with a getter for each
 * field. Setters exist only for the modified delivery date, the two payment flags, the appointment
 * flag, the delivery store number and cnccounter. Fields with a boxed type are null when never
 * set, while the three primitive boolean flags default to false.
 */
package com.mitedor.apigeeshoppings.dto.trackItem;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.getOrders.ConsultingServiceTickets;
import com.mitedor.apigeeshoppings.dto.getOrders.VariantInfo;

import java.util.ArrayList;

public class TrackItemDto extends ApigeeAdapterDto {
    /**
     * total and itemTotal are separate Float values, and either can be null; nothing in this class
     * computes one from the other or from quantity.
     */
    private Float total;
    private String orderRef;
    private String associatedServiceType;
    private String canal;
    private String purchaseDate;
    /**
     * Boxed Boolean flags such as cnc, marketPlace and giftRegistry can be null, so callers that
     * unbox them directly, for example in an if condition, must check for null first.
     */
    private Boolean cnc;
    private String chargeNumber;
    private String productId;
    private String facturacion;
    private Boolean marketPlace;
    private String departmentId;
    private String eventNumber;
    private String eventName;
    private Boolean giftRegistry;
    private Boolean personalpurchase;
    private String brandId;
    private String sourceOrderId;
    private String sellerName;
    private String sourceItemId;
    /**
     * Exposed through getSellerOfferId rather than getOfferId, so code looking for the plain
     * getter name will not find it.
     */
    private String offerId;
    private String sellerSkuId;
    private String sellerId;
    private String skuId;
    private Integer quantity;
    private String productType;
    private String displayName;
    private Boolean ratingsGiven;
    private Float itemTotal;
    private String estimatedDeliveryDate;
    private String eddMessage;
    private String beneficiaryName;
    private String deliveryDate;
    private String celebrantName;
    private String smallImage;
    private String parcelNumber;
    private String deliveryPartner;
    private String trackingURL;
    private Boolean hasTracking;
    /**
     * Read through getCancelled; as a Boolean it is null, not false, when never set.
     */
    private Boolean isCancelled;
    /**
     * Its getCompleteAddress gives a one-line form of the main address parts.
     */
    private Address address;
    private String sellerOperatorId;
    private DeliveryStatus deliveryStatus;
    private VariantInfo variantInfo;
    private ConsultingServiceTickets consultingServiceTickets;
    /**
     * Kept apart from estimatedDeliveryDate and, unlike it, can be replaced after construction
     * through its setter; neither field is derived from the other here.
     */
    private String modifiedEstimatedDeliveryDate;
    /**
     * These are primitive flags, so they read false until set. The field names start with "is",
     * while the accessors are isPaymentExpired, isPaymentPending, setPaymentExpired and
     * setPaymentPending.
     */
    private boolean isPaymentExpired;
    private boolean isPaymentPending;
    private boolean scheduleAppointment;
    /**
     * Declared as the concrete ArrayList, and the getter hands out this same list, so changes a
     * caller makes to it are seen through this object.
     */
    private ArrayList<String> availableServices;
    private String deliveryStoreNumber;
    private String cnccounter;
    /**
     * Has a getter but no setter, so unlike deliveryStoreNumber and cnccounter it cannot be
     * changed after construction.
     */
    private String cncStoreLocationId;

    public VariantInfo getVariantInfo() {
        return variantInfo;
    }

    public String getAssociatedServiceType() {
        return associatedServiceType;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public Float getTotal() {
        return total;
    }

    public String getCanal() {
        return canal;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public Boolean getCnc() {
        return cnc;
    }

    public String getChargeNumber() {
        return chargeNumber;
    }

    public String getProductId() {
        return productId;
    }

    public String getFacturacion() {
        return facturacion;
    }

    public Boolean getMarketPlace() {
        return marketPlace;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public String getEventName() {
        return eventName;
    }

    public Boolean getGiftRegistry() {
        return giftRegistry;
    }

    public Boolean getPersonalpurchase() {
        return personalpurchase;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSourceItemId() {
        return sourceItemId;
    }

    public String getSellerOfferId() {
        return offerId;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSkuId() {
        return skuId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getProductType() {
        return productType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Boolean getRatingsGiven() {
        return ratingsGiven;
    }

    public Float getItemTotal() {
        return itemTotal;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getCelebrantName() {
        return celebrantName;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getParcelNumber() {
        return parcelNumber;
    }

    public String getDeliveryPartner() {
        return deliveryPartner;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public Boolean getHasTracking() {
        return hasTracking;
    }

    public Boolean getCancelled() {
        return isCancelled;
    }

    public Address getAddress() {
        return address;
    }

    public DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }

    public ArrayList<String> getAvailableServices() {
        return availableServices;
    }

    public ConsultingServiceTickets getConsultingServiceTickets() {
        return consultingServiceTickets;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public String getModifiedEstimatedDeliveryDate() {
        return modifiedEstimatedDeliveryDate;
    }

    /**
     * Overwrites the value without any format check; getEstimatedDeliveryDate still returns the
     * earlier estimate.
     */
    public void setModifiedEstimatedDeliveryDate(String modifiedEstimatedDeliveryDate) {
        this.modifiedEstimatedDeliveryDate = modifiedEstimatedDeliveryDate;
    }

    public boolean isPaymentExpired() {
        return isPaymentExpired;
    }

    public void setPaymentExpired(boolean paymentExpired) {
        isPaymentExpired = paymentExpired;
    }

    public boolean isPaymentPending() {
        return isPaymentPending;
    }

    public void setPaymentPending(boolean paymentPending) {
        isPaymentPending = paymentPending;
    }

    public boolean isScheduleAppointment() {
        return scheduleAppointment;
    }

    public void setScheduleAppointment(boolean scheduleAppointment) {
        this.scheduleAppointment = scheduleAppointment;
    }

    public String getDeliveryStoreNumber() {
        return deliveryStoreNumber;
    }

    public void setDeliveryStoreNumber(String deliveryStoreNumber) {
        this.deliveryStoreNumber = deliveryStoreNumber;
    }

    public String getCnccounter() {
        return cnccounter;
    }

    public void setCnccounter(String cnccounter) {
        this.cnccounter = cnccounter;
    }

    public String getCncStoreLocationId() {
        return cncStoreLocationId;
    }
}
