/*
 * Holds one shipping group of an order confirmation as Gson reads it: identifiers, amounts, store
 * and terminal codes, payment references, recipient names, a package flag, and nested item and
 * delivery lists. Each field is bound to the JSON key named in its annotation, and every accessor
 * just reads or replaces the stored value. items starts as an empty list, so a group sent without
 * that key yields an empty list. deliveryInfo has no default and is null when absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShippingGroup {

    @SerializedName("shippingGroupId")
    private String shippingGroupId;

    /**
     * Group-level amounts, null when absent; nothing in this class sums groups or relates them to
     * the order totals in OrderSuccessTotal.
     */
    @SerializedName("subTotal")
    private Double subTotal;

    @SerializedName("shippingCost")
    private Double shippingCost;

    @SerializedName("trackingNumber")
    private String trackingNumber;

    /**
     * The key stays "ccAuthorization" even though its accessors are named getCCAuthorization and
     * setCCAuthorization.
     */
    @SerializedName("ccAuthorization")
    private String ccAuthorization;

    /**
     * Serial numbers are kept as strings, so any leading zeros in the payload survive.
     */
    @SerializedName("paymentSerialNumber")
    private String paymentSerialNumber;

    @SerializedName("payPalSerialNumber")
    private String payPalSerialNumber;

    @SerializedName("payPalSerialNumber")
    public String getPayPalSerialNumber() {
        return payPalSerialNumber;
    }

    @SerializedName("payPalSerialNumber")
    public void setPayPalSerialNumber(String payPalSerialNumber) {
        this.payPalSerialNumber = payPalSerialNumber;
    }

    @SerializedName("paymentSerialNumber")
    public String getPaymentSerialNumber() {
        return paymentSerialNumber;
    }

    @SerializedName("paymentSerialNumber")
    public void setPaymentSerialNumber(String paymentSerialNumber) {
        this.paymentSerialNumber = paymentSerialNumber;
    }

    @SerializedName("store")
    private String store;

    @SerializedName("terminal")
    private String terminal;

    @SerializedName("store")
    public String getStore() {
        return store;
    }

    @SerializedName("store")
    public void setStore(String store) {
        this.store = store;
    }

    @SerializedName("terminal")
    public String getTerminal() {
        return terminal;
    }

    @SerializedName("terminal")
    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    @SerializedName("shippingGroupId")
    public String getShippingGroupId() {
        return shippingGroupId;
    }

    @SerializedName("shippingGroupId")
    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    @SerializedName("invoicingCode")
    private String invoicingCode;

    @SerializedName("invoicingCode")
    public String getInvoicingCode() {
        return invoicingCode;
    }

    @SerializedName("invoicingCode")
    public void setInvoicingCode(String invoicingCode) {
        this.invoicingCode = invoicingCode;
    }

    @SerializedName("shippingCost")
    public Double getShippingCost() {
        return shippingCost;
    }

    @SerializedName("shippingCost")
    public void setShippingCost(Double shippingCost) {
        this.shippingCost = shippingCost;
    }

    @SerializedName("lpChargeNbr")
    private String lpChargeNbr;

    @SerializedName("lpChargeNbr")
    public String getLpChargeNbr() {
        return lpChargeNbr;
    }

    @SerializedName("lpChargeNbr")
    public void setLpChargeNbr(String lpChargeNbr) {
        this.lpChargeNbr = lpChargeNbr;
    }

    @SerializedName("trackingNumber")
    public String getTrackingNumber() {
        return trackingNumber;
    }

    @SerializedName("trackingNumber")
    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    @SerializedName("ccAuthorization")
    public String getCCAuthorization() {
        return ccAuthorization;
    }

    @SerializedName("ccAuthorization")
    public void setCCAuthorization(String ccAuthorization) {
        this.ccAuthorization = ccAuthorization;
    }

    @SerializedName("subTotal")
    public Double getSubTotal() {
        return subTotal;
    }

    @SerializedName("subTotal")
    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    @SerializedName("items")
    private List<Item> items = new ArrayList<Item>();

    @SerializedName("items")
    public List<Item> getItems() {
        return items;
    }

    @SerializedName("items")
    public void setItems(List<Item> items) {
        this.items = items;
    }

    @SerializedName("eventNbr")
    private String eventNbr;

    @SerializedName("eventNbr")
    public String getEventNbr() {
        return eventNbr;
    }

    @SerializedName("eventNbr")
    public void setEventNbr(String eventNbr) {
        this.eventNbr = eventNbr;
    }

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("firstName")
    public String getFirstName() {
        return firstName;
    }

    @SerializedName("firstName")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("lastName")
    public String getLastName() {
        return lastName;
    }

    @SerializedName("lastName")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @SerializedName("giftMessage")
    private String giftMessage;

    @SerializedName("giftMessage")
    public String getGiftMessage() {
        return giftMessage;
    }

    @SerializedName("giftMessage")
    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    @SerializedName("ownerName")
    private String ownerName;


    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @SerializedName("deliveryInfo")
    private List<DeliveryInfo> deliveryInfo;

    @SerializedName("deliveryInfo")
    public List<DeliveryInfo> getDeliveryInfo() {
        return deliveryInfo;
    }

    @SerializedName("deliveryInfo")
    public void setDeliveryInfo(List<DeliveryInfo> deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    @SerializedName("isPackageApplied")
    private boolean isPackageApplied;

    @SerializedName("isPackageApplied")
    public boolean isPackageApplied() {
        return isPackageApplied;
    }

    @SerializedName("isPackageApplied")
    public void setPackageApplied(boolean packageApplied) {
        isPackageApplied = packageApplied;
    }

    @SerializedName("packageId")
    private String packageId;

    @SerializedName("packageId")
    public String getPackageId() {
        return packageId;
    }

    @SerializedName("packageId")
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }


    @SerializedName("autorizacionBancaria")
    private String autorizacionBancaria;

    public String getAutorizacionBancaria() {
        return autorizacionBancaria;
    }

    public void setAutorizacionBancaria(String autorizacionBancaria) {
        this.autorizacionBancaria = autorizacionBancaria;
    }
}
