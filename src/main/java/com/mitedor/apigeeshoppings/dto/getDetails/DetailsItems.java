/*
 * Describes one purchased line of an order, kept in the list from DetailsOrder.getItems. Many
 * flags arrive as strings and are returned as text. The Boolean wrapper flags are handled two
 * ways: some getters turn null into false, others pass null through. Only the refund state can be
 * changed after reading, through setRefounded and setRefoundedDate.
 */
package com.mitedor.apigeeshoppings.dto.getDetails;

public class DetailsItems {
    /**
     * Flag-like values such as isSkuChanged, isComboItem and isExtendedWarranty are strings, so
     * callers compare text rather than test a boolean.
     */
    private String skuId, sellerSkuId, displayName,productType, deliveryDate, estimatedDeliveryDate,productId, promotion  ,  isSkuChanged ,   serviceCenter, isComboItem ,   eddMessage,  smallImage ,       isExtendedWarranty,     commandNumber,          digitalErrorMessage,   dfProductKey,   dfURL,  dfInstructions , brandId, sellerName, materialGroup,
            departmentId,deliveryStatus, refoundedDate, cancellationDate;
    /**
     * Wrapper type, so the quantity is null rather than zero when it was not provided.
     */
    private Integer quantity;
    /**
     * Prices are Double wrappers and may be null, so callers must check them before doing
     * arithmetic to avoid an unboxing NullPointerException.
     */
    private Double itemTotalListPrice ,  itemTotal ;
    /**
     * These are nullable wrapper flags, and each getter decides whether a missing value becomes
     * false.
     */
    private Boolean   isBundle, isPaymentExpired, isPaymentPending,  extendedWarranty,   cellularProtection, propina, isCancelled, somsCancelStatus;
    /**
     * Primitive flags are false when never set.
     */
    private boolean internationalSeller ,   isRefounded;

    private DetailsItemsVariants variantInfo;
    private String certificateUrl, sourceItemId;

    public String getSkuId() {
        return skuId;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProductType() {
        return productType;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public Double getItemTotalListPrice() {
        return itemTotalListPrice;
    }

    public String getProductId() {
        return productId;
    }

    public Double getItemTotal() {
        return itemTotal;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getIsSkuChanged() {
        return isSkuChanged;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public String getIsComboItem() {
        return isComboItem;
    }

    public String getEddMessage() {
        return eddMessage;
    }

    public String getSmallImage() {
        return smallImage;
    }

    /**
     * Returns the wrapper unchanged, so the result can be null, unlike getCancelled.
     */
    public Boolean getBundle(){
        return isBundle;
    }

    public Boolean getPropina() {
        return propina;
    }

    /**
     * Reads the string field; the Boolean field extendedWarranty is reached through
     * getExtendedWarranty instead.
     */
    public String getIsExtendedWarranty() {
        return isExtendedWarranty;
    }

    public String getCommandNumber() {
        return commandNumber;
    }

    public String getDigitalErrorMessage() {
        return digitalErrorMessage;
    }

    public String getDfProductKey() {
        return dfProductKey;
    }

    public String getDfURL() {
        return dfURL;
    }

    public String getDfInstructions() {
        return dfInstructions;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public boolean getInternationalSeller() {
        return internationalSeller;
    }

    /**
     * Maps a missing value to false, so the result is never null and can be used directly in a
     * condition.
     */
    public Boolean getCancelled() {
        return isCancelled!=null ?  isCancelled : false;
    }

    public String getCancellationDate() {
        return cancellationDate;
    }

    public Boolean getPaymentPending() {
        return isPaymentPending!=null ? isPaymentPending : false;
    }

    public Boolean getPaymentExpired() {
        return isPaymentExpired!=null ? isPaymentExpired : false;
    }

    public DetailsItemsVariants getVariantInfo() {
        return variantInfo;
    }

    /**
     * Follows the same null-to-false rule as getCancelled.
     */
    public Boolean getSomsCancelStatus() {
        return somsCancelStatus != null ? somsCancelStatus : false;
    }

    /**
     * Returns a primitive, so the null check is needed, because unboxing a null Boolean here would
     * throw a NullPointerException.
     */
    public boolean getExtendedWarranty () {
        return extendedWarranty != null ? extendedWarranty : false ;
    }

    public boolean getCellularProtection() {
        return cellularProtection != null ? cellularProtection : false ;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getSourceItemId() {
        return sourceItemId;
    }
 
    public boolean isRefounded() {
        return isRefounded;
    }

    /**
     * Refund state is one of the few writable parts of an item. The date is set separately and is
     * not checked against this flag.
     */
    public void setRefounded(boolean refounded) {
        isRefounded = refounded;
    }

    public String getRefoundedDate() {
        return refoundedDate;
    }

    public void setRefoundedDate(String refoundedDate) {
        this.refoundedDate = refoundedDate;
    }
    
}
