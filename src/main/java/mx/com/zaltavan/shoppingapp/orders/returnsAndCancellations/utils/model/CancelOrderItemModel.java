/*
 * Represents one order line in the cancellation flow. It carries product data (name, image, SKU,
 * price, quantity), list selection flags, cancellation and refund details, and the promo data that
 * the row holder reads. As a Parcelable, it writes twenty-six fields in writeToParcel and reads
 * them back in the same sequence in the protected Parcel constructor. CREATOR rebuilds instances,
 * including when CancelOrderBillingModel restores its billing list. The promo and key-value fields
 * declared among the accessors are not parceled, so a parceled copy has them null or false.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.KeyValues;

public class CancelOrderItemModel implements Parcelable {

    /**
     * These twenty-six fields, from here through somsCancelStatus, are exactly the ones parceled.
     * A new field must be added to both writeToParcel and the Parcel constructor, at the same
     * position.
     */
    private String itemCommerceId;
    private String itemName;
    private String itemImage;
    private String itemSku;
    private String sellerSkuId;
    private String itemProductId;
    /**
     * Boxed, so it can be null. It is parceled with writeValue and readValue, which keep null. The
     * row holder treats 0 as no price and hides its price text.
     */
    private Double itemPrice;
    private String itemStatus;
    private String itemSeller;
    private String shippingGroupId;
    private int itemQuantity;
    private boolean selected;
    private boolean isSelectable;
    private boolean isGift;
    private String omsCancelledState;
    private String noAuthorization;
    private int refundCancelledQuantity;
    private String cancelTransactionId;
    private String omsCancelledRequestNumber;
    private int omsCancelledQuantity;
    private String refund_id;
    private String cancellationStatus;
    private double refundCancelledAmount;
    private String trackingNumber;
    private String orderNumber;
    private String somsCancelStatus;

    /**
     * Supplies the alert messages that the row holder shows. It is not parceled, so it is null
     * after a round trip, and the holder's null checks then keep all three alerts hidden.
     */
    public KeyValues getStaticKeyValues() {
        return staticKeyValues;
    }

    public void setStaticKeyValues(KeyValues staticKeyValues) {
        this.staticKeyValues = staticKeyValues;
    }

    private KeyValues staticKeyValues;

    public boolean isWithGiftItem() {
        return isWithGiftItem;
    }

    public void setWithGiftItem(boolean withGiftItem) {
        isWithGiftItem = withGiftItem;
    }

    /**
     * Gates the gift alert in the holder, together with a non-null getGwpToBeCancelled message.
     * Not parceled, so a parceled copy reads false.
     */
    private boolean isWithGiftItem;

    public boolean isMedPromo() {
        return isMedPromo;
    }

    public void setMedPromo(boolean medPromo) {
        isMedPromo = medPromo;
    }

    /**
     * Gates the med bonus alert in the holder, together with a non-null isMedBonusPromo message.
     * Not parceled.
     */
    private boolean isMedPromo;

    public boolean isDiscountPromo() {
        return isDiscountPromo;
    }

    public void setDiscountPromo(boolean discountPromo) {
        isDiscountPromo = discountPromo;
    }

    /**
     * Gates the discount alert in the holder, together with a non-null isDiscountPromo message on
     * the key values. Not parceled.
     */
    private boolean isDiscountPromo;

    /**
     * Written into the row's discount text, which the holder hides when it is empty. Not parceled.
     */
    private String promoDescription;

    public String getPromoDescription() {
        return promoDescription;
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }

    public void setDwBonusMsg(String dwBonusMsg) {
        this.dwBonusMsg = dwBonusMsg;
    }

    public void setdWBonusAmount(String dWBonusAmount) {
        this.dWBonusAmount = dWBonusAmount;
    }

    private String dwBonusMsg;
    private String dWBonusAmount;

    private String giftRegistryEventNumber;

    public String getGiftRegistryEventNumber() {
        return giftRegistryEventNumber;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemSku() {
        return itemSku;
    }

    public void setItemSku(String itemSku) {
        this.itemSku = itemSku;
    }

    public String getItemProductId() {
        return itemProductId;
    }

    public void setItemProductId(String itemProductId) {
        this.itemProductId = itemProductId;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemSeller() {
        return itemSeller;
    }

    public void setItemSeller(String itemSeller) {
        this.itemSeller = itemSeller;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(boolean selectable) { this.isSelectable = selectable; }

    public boolean isGift() { return isGift; }

    public void setGift(boolean gift) { isGift = gift; }

    public String getShippingGroupId() {
        return shippingGroupId;
    }

    public void setShippingGroupId(String shippingGroupId) {
        this.shippingGroupId = shippingGroupId;
    }

    public String getItemCommerceId() {
        return itemCommerceId;
    }

    public void setItemCommerceId(String itemCommerceId) {
        this.itemCommerceId = itemCommerceId;
    }

    public void setOmsCancelledState(String omsCancelledState) {
        this.omsCancelledState = omsCancelledState;
    }

    public String getNoAuthorization() {
        return noAuthorization;
    }

    public void setNoAuthorization(String noAuthorization) {
        this.noAuthorization = noAuthorization;
    }

    public int getRefundCancelledQuantity() {
        return refundCancelledQuantity;
    }

    public void setRefundCancelledQuantity(int refundCancelledQuantity) {
        this.refundCancelledQuantity = refundCancelledQuantity;
    }

    public void setCancelTransactionId(String cancelTransactionId) {
        this.cancelTransactionId = cancelTransactionId;
    }

    public void setOmsCancelledRequestNumber(String omsCancelledRequestNumber) {
        this.omsCancelledRequestNumber = omsCancelledRequestNumber;
    }

    public int getOmsCancelledQuantity() {
        return omsCancelledQuantity;
    }

    public void setOmsCancelledQuantity(int omsCancelledQuantity) {
        this.omsCancelledQuantity = omsCancelledQuantity;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    public String getCancellationStatus() {
        return cancellationStatus;
    }

    public void setCancellationStatus(String cancellationStatus) {
        this.cancellationStatus = cancellationStatus;
    }

    public String getSomsCancelStatus() {
        return somsCancelStatus;
    }

    public void setSomsCancelStatus(String somsCancelStatus) {
        this.somsCancelStatus = somsCancelStatus;
    }

    public void setRefundCancelledAmount(double refundCancelledAmount) {
        this.refundCancelledAmount = refundCancelledAmount;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads in exactly this sequence, and a single mismatch shifts every
     * later read. Booleans go as one byte each and ints as raw ints. The unparceled promo fields
     * are skipped entirely.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemCommerceId);
        dest.writeString(this.itemName);
        dest.writeString(this.itemImage);
        dest.writeString(this.itemSku);
        dest.writeString(this.sellerSkuId);
        dest.writeString(this.itemProductId);
        // writeValue writes a type tag before the value, so a null price is recorded as null
        // rather than failing.
        dest.writeValue(this.itemPrice);
        dest.writeString(this.itemStatus);
        dest.writeString(this.itemSeller);
        dest.writeString(this.shippingGroupId);
        dest.writeInt(this.itemQuantity);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
        dest.writeString(this.omsCancelledState);
        dest.writeString(this.noAuthorization);
        dest.writeInt(this.refundCancelledQuantity);
        dest.writeString(this.cancelTransactionId);
        dest.writeString(this.omsCancelledRequestNumber);
        dest.writeInt(this.omsCancelledQuantity);
        dest.writeString(this.refund_id);
        dest.writeString(this.cancellationStatus);
        // Primitive double written raw, so it comes back as 0.0 when it was never set.
        dest.writeDouble(this.refundCancelledAmount);
        dest.writeString(this.trackingNumber);
        dest.writeString(this.orderNumber);
        dest.writeString(this.somsCancelStatus);
    }

    /**
     * Builds an empty line to fill through the setters. The protected Parcel constructor is only
     * for CREATOR.
     */
    public CancelOrderItemModel() { }

    /**
     * Mirrors writeToParcel field for field. A field added after somsCancelStatus there must be
     * read after it here.
     */
    protected CancelOrderItemModel(Parcel in) {
        this.itemCommerceId = in.readString();
        this.itemName = in.readString();
        this.itemImage = in.readString();
        this.itemSku = in.readString();
        this.sellerSkuId = in.readString();
        this.itemProductId = in.readString();
        // readValue returns null for a null that was written, and a Double otherwise. The cast
        // matches the boxed field.
        this.itemPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.itemStatus = in.readString();
        this.itemSeller = in.readString();
        this.shippingGroupId = in.readString();
        this.itemQuantity = in.readInt();
        // Any nonzero byte reads back as true.
        this.selected = in.readByte() != 0;
        this.isSelectable = in.readByte() != 0;
        this.isGift = in.readByte() != 0;
        this.omsCancelledState = in.readString();
        this.noAuthorization = in.readString();
        this.refundCancelledQuantity = in.readInt();
        this.cancelTransactionId = in.readString();
        this.omsCancelledRequestNumber = in.readString();
        this.omsCancelledQuantity = in.readInt();
        this.refund_id = in.readString();
        this.cancellationStatus = in.readString();
        this.refundCancelledAmount = in.readDouble();
        this.trackingNumber = in.readString();
        this.orderNumber = in.readString();
        this.somsCancelStatus = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR. CancelOrderBillingModel passes it to
     * createTypedArrayList to rebuild its billing list.
     */
    public static final Creator<CancelOrderItemModel> CREATOR = new Creator<CancelOrderItemModel>() {
        @Override
        public CancelOrderItemModel createFromParcel(Parcel source) {
            return new CancelOrderItemModel(source);
        }

        @Override
        public CancelOrderItemModel[] newArray(int size) {
            return new CancelOrderItemModel[size];
        }
    };
}
