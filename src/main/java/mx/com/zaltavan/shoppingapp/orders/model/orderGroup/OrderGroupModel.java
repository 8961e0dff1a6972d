/*
 * Top-level record for one order: purchase date, delivery address, payment details, order id, two
 * boolean flags and the list of billing/shipping groups. Per-shipment detail lives in
 * BillingShippingGroupModel and payment data in PaymentDetails. Both are nested into the Parcel
 * when the order is written and rebuilt through their CREATOR or class loader when read back.
 */
package mx.com.zaltavan.shoppingapp.orders.model.orderGroup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderGroupModel implements Parcelable {
    private String purchaseDate;
    private List<BillingShippingGroupModel> groups;
    private String deliveryAddress;
    /**
     * Has no accessor in this class but is still carried through the Parcel round-trip.
     */
    private boolean isPackageApplied;
    private PaymentDetails paymentDetails;
    private String orderId;

    public boolean isSomsOrder() {
        return isSomsOrder;
    }

    public void setSomsOrder(boolean somsOrder) {
        isSomsOrder = somsOrder;
    }

    private boolean isSomsOrder;

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public List<BillingShippingGroupModel> getGroups() {
        return groups;
    }

    public void setGroups(List<BillingShippingGroupModel> groups) {
        this.groups = groups;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderGroupModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Wire order: purchase date, groups, address, package flag, payment details, order id,
     * isSomsOrder flag. The Parcel constructor must read in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.purchaseDate);
        dest.writeTypedList(this.groups);
        dest.writeString(this.deliveryAddress);
        // Booleans are encoded as a single byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.isPackageApplied ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.paymentDetails, flags);
        dest.writeString(this.orderId);
        dest.writeByte(this.isSomsOrder ? (byte) 1 : (byte) 0);
    }

    protected OrderGroupModel(Parcel in) {
        this.purchaseDate = in.readString();
        // Each group is rebuilt through BillingShippingGroupModel.CREATOR, so that class's own
        // field order governs this part of the stream.
        this.groups = in.createTypedArrayList(BillingShippingGroupModel.CREATOR);
        this.deliveryAddress = in.readString();
        this.isPackageApplied = in.readByte() != 0;
        this.paymentDetails = in.readParcelable(PaymentDetails.class.getClassLoader());
        this.orderId = in.readString();
        this.isSomsOrder = in.readByte() != 0;
    }

    public static final Creator<OrderGroupModel> CREATOR = new Creator<OrderGroupModel>() {
        @Override
        public OrderGroupModel createFromParcel(Parcel source) {
            return new OrderGroupModel(source);
        }

        @Override
        public OrderGroupModel[] newArray(int size) {
            return new OrderGroupModel[size];
        }
    };
}
