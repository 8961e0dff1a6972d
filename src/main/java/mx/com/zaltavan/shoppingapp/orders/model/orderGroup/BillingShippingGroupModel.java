/*
 * Holds one billing/shipping group of an order: status, order number, estimated delivery date,
 * messages, colours, seller, products and shipment-status history. Most members are plain getters
 * and setters. getOrderNumberWithLabel and getEstimatedDeliveryDateWithLabel read string resources
 * through Utilities to build labelled display text. Instances are flattened into a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and the
 * product list, status list and seller are nested through their own CREATORs or class loader.
 */
package mx.com.zaltavan.shoppingapp.orders.model.orderGroup;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

public class BillingShippingGroupModel implements Parcelable {

    private String orderStatus;
    private String orderNumber;
    private String id;
    private String estimatedDeliveryDate;
    private String message;
    private String messageError;

    private String messageColor;
    /**
     * Extra line shown under the delivery date by getEstimatedDeliveryDateWithLabel when it is
     * non-empty. It has a setter but no getter in this class.
     */
    private String eddMessage;

    public SellerModel getSellerModel() {
        return sellerModel;
    }

    public void setSellerModel(SellerModel sellerModel) {
        this.sellerModel = sellerModel;
    }

    private SellerModel sellerModel;

    public String getEventBeneficiary() {
        return eventBeneficiary;
    }

    public void setEventBeneficiary(String eventBeneficiary) {
        this.eventBeneficiary = eventBeneficiary;
    }

    private String eventBeneficiary;
    private boolean isPackageApplied;
    private List<ProductDetailModel> products;
    private List<ShipmentStatusModel> status;
    private String actualShipmentStatus;
    private String productType;
    private String eventNumber;
    private String total;
    private String color;

    public String getMessageError() {
        return messageError;
    }

    public void setMessageError(String messageError) {
        this.messageError = messageError;
    }

    public String getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(String messageColor) {
        this.messageColor = messageColor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getProductType() {
        return productType;
    }

    public String getActualShipmentStatus() {
        return actualShipmentStatus;
    }

    public void setActualShipmentStatus(String actualShipmentStatus) {
        this.actualShipmentStatus = actualShipmentStatus;
    }

    public List<ShipmentStatusModel> getStatus() {
        return status;
    }

    public void setStatus(List<ShipmentStatusModel> status) {
        this.status = status;
    }

    /**
     * A null or empty order number gives an empty string, not null. Otherwise the
     * orders_number_hint string, a space and the number are joined, so number "A1" gives hint + "
     * A1".
     */
    public String getOrderNumberWithLabel() {
        if (!TextUtils.isEmpty(orderNumber))
            return Utilities.getString(R.string.orders_number_hint) + " " + orderNumber;
        return "";

    }

    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }

    /**
     * Returns null unless estimatedDeliveryDate is non-empty. If orderStatus is empty or differs,
     * ignoring case, from the order_delivered string, the label is orders_delivery_date_text plus
     * a space. Otherwise it is orders_delivery_date_text_delivered, with no space added. The value
     * is the date, plus a newline and eddMessage when eddMessage is non-empty: date "X" with
     * eddMessage "Y" gives "X\nY". Two colours go to getSpannableBold: the font_market_place
     * resource colour and a fixed green parsed from hex.
     */
    public Spannable getEstimatedDeliveryDateWithLabel(Context context) {
        if (!TextUtils.isEmpty(estimatedDeliveryDate))
            return Utilities.getSpannableBold(TextUtils.isEmpty(getOrderStatus()) || !getOrderStatus().equalsIgnoreCase(Utilities
                            .getString(R.string.order_delivered)) ? Utilities.getString(R.string.orders_delivery_date_text) + " "
                            : Utilities.getString(R.string.orders_delivery_date_text_delivered),
                    estimatedDeliveryDate + (TextUtils.isEmpty(eddMessage) ? "" : "\n" + eddMessage),
                    ContextCompat.getColor(
                            context, R.color.font_market_place
                    ),
                    Color.parseColor("#39B54A")
            );
        // Reached when estimatedDeliveryDate is null or empty, so callers must allow for a null
        // Spannable.
        return null;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public List<ProductDetailModel> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDetailModel> products) {
        this.products = products;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isPackageApplied() {
        return isPackageApplied;
    }

    public void setPackageApplied(boolean packageApplied) {
        isPackageApplied = packageApplied;
    }

    public BillingShippingGroupModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire layout, and the Parcel constructor reads it back in exactly this
     * order. Adding or moving a field means changing both places together; otherwise every later
     * field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderNumber);
        dest.writeString(this.id);
        dest.writeString(this.estimatedDeliveryDate);
        dest.writeString(this.message);
        // writeTypedList writes a count and then each element through its own writeToParcel. A
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.status);
        dest.writeString(this.actualShipmentStatus);
        dest.writeString(this.productType);
        dest.writeString(this.eventNumber);
        dest.writeString(this.eventBeneficiary);
        dest.writeString(this.total);
        dest.writeString(this.color);
        dest.writeString(this.messageColor);
        dest.writeParcelable(this.sellerModel, flags);
        // The boolean travels as one byte, 1 or 0. The constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isPackageApplied ? (byte) 1 : (byte) 0);
        dest.writeString(this.messageError);
        dest.writeString(this.eddMessage);
    }

    /**
     * Mirrors writeToParcel field for field, including messageError and eddMessage after the
     * package flag.
     */
    protected BillingShippingGroupModel(Parcel in) {
        this.orderStatus = in.readString();
        this.orderNumber = in.readString();
        this.id = in.readString();
        this.estimatedDeliveryDate = in.readString();
        this.message = in.readString();
        this.products = in.createTypedArrayList(ProductDetailModel.CREATOR);
        this.status = in.createTypedArrayList(ShipmentStatusModel.CREATOR);
        this.actualShipmentStatus = in.readString();
        this.productType = in.readString();
        this.eventNumber = in.readString();
        this.eventBeneficiary = in.readString();
        this.total = in.readString();
        this.color = in.readString();
        this.messageColor = in.readString();
        // The SellerModel class loader is passed so the nested Parcelable class can be resolved
        // while unparceling.
        this.sellerModel = in.readParcelable(SellerModel.class.getClassLoader());
        this.isPackageApplied = in.readByte() != 0;
        this.messageError = in.readString();
        this.eddMessage = in.readString();
    }

    /**
     * Used to rebuild instances from a Parcel. OrderGroupModel reads its groups list through this
     * CREATOR.
     */
    public static final Creator<BillingShippingGroupModel> CREATOR = new Creator<BillingShippingGroupModel>() {
        @Override
        public BillingShippingGroupModel createFromParcel(Parcel source) {
            return new BillingShippingGroupModel(source);
        }

        @Override
        public BillingShippingGroupModel[] newArray(int size) {
            return new BillingShippingGroupModel[size];
        }
    };
}
