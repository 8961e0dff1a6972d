/*
 * Holds the delivery estimate shown for a product, along with the address nickname, address,
 * preference and destination strings. Three of the string setters (date range, nickname and
 * address) also recompute a matching availability flag. The flags therefore follow the text, and a
 * view can test a flag instead of checking the string. The constructor starts four flags at false.
 * deliveryVisual and all the strings start as null.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import mx.com.zaltavan.shoppingapp.common.Toolbox;

public class EstimatedDeliveryDateModel {

    private String estimatedDateRange;
    private String deliveryAddressNickname;
    private String deliveryAddress;
    private String preference;
    private String delivery_destination;

    /**
     * Changed only through its own setter. Unlike the three flags below it, no string setter
     * updates this one.
     */
    private Boolean deliveryDateAvailable;
    private Boolean deliveryDateRangeAvailable;
    private Boolean deliveryAddressNicknameAvailable;
    private Boolean deliveryAddressAvailable;
    private Boolean deliveryVisual;

    public String getEstimatedDateRange() {
        return estimatedDateRange;
    }

    /**
     * Null or empty text marks the range unavailable. For example, "" gives false and "3 - 5 days"
     * gives true.
     */
    public void setEstimatedDateRange(String estimatedDateRange) {
        this.estimatedDateRange = estimatedDateRange;
        this.setDeliveryDateRangeAvailable(!Toolbox.isNullOrEmpty(estimatedDateRange));
    }

    public String getDeliveryAddressNickname() {
        return deliveryAddressNickname;
    }

    /**
     * Same rule as the date range: the nickname flag is true only for non-null, non-empty text.
     */
    public void setDeliveryAddressNickname(String deliveryAddressNickname) {
        this.deliveryAddressNickname = deliveryAddressNickname;
        this.setDeliveryAddressNicknameAvailable(!Toolbox.isNullOrEmpty(deliveryAddressNickname));
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
        this.setDeliveryAddressAvailable(!Toolbox.isNullOrEmpty(deliveryAddress));
    }

    /**
     * Unboxes the field, which the constructor sets to false before any setter runs.
     */
    public boolean isDeliveryDateAvailable() {
        return deliveryDateAvailable;
    }

    public void setDeliveryDateAvailable(Boolean deliveryDateAvailable) {
        this.deliveryDateAvailable = deliveryDateAvailable;
    }

    public Boolean getDeliveryDateRangeAvailable() {
        return deliveryDateRangeAvailable;
    }

    public void setDeliveryDateRangeAvailable(Boolean deliveryDateRangeAvailable) {
        this.deliveryDateRangeAvailable = deliveryDateRangeAvailable;
    }

    public boolean isDeliveryAddressNicknameAvailable() {
        return deliveryAddressNicknameAvailable;
    }

    public void setDeliveryAddressNicknameAvailable(Boolean deliveryAddressNicknameAvailable) {
        this.deliveryAddressNicknameAvailable = deliveryAddressNicknameAvailable;
    }

    public boolean isDeliveryAddressAvailable() {
        return deliveryAddressAvailable;
    }

    public void setDeliveryAddressAvailable(Boolean deliveryAddressAvailable) {
        this.deliveryAddressAvailable = deliveryAddressAvailable;
    }

    /**
     * No default is assigned, so this returns null until setDeliveryVisual is called.
     */
    public Boolean getDeliveryVisual() { return deliveryVisual; }

    public void setDeliveryVisual(Boolean deliveryVisual) { this.deliveryVisual = deliveryVisual; }

    public String getPreference() {
        return preference;
    }
    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getDelivery_destination() { return delivery_destination; }

    public void setDelivery_destination(String delivery_destination) { this.delivery_destination = delivery_destination; }

    @Override
    public String toString() {
        // Prints only the three text fields. The flags, preference and destination are left out.
        return "EstimatedDeliveryDateModel{" +
                "estimatedDateRange='" + estimatedDateRange + '\'' +
                ", deliveryAddressNickname='" + deliveryAddressNickname + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                '}';
    }

    /**
     * Starts the four availability flags at false so that the primitive getters have a value
     * before any setter runs.
     */
    public EstimatedDeliveryDateModel() {
        deliveryDateAvailable = false;
        deliveryDateRangeAvailable = false;
        deliveryAddressNicknameAvailable = false;
        deliveryAddressAvailable = false;
    }
}
