/*
 * Payment data for an order: type and method, references, due date, status, bank details, display
 * colour and total amount. OrderGroupModel carries one instance and parcels it alongside its
 * groups. Some fields have only a getter (clabe, paymentMethod, referenceNumber). Others, namely
 * cardType, message and bankName, have no accessor at all and only pass through the Parcel
 * round-trip.
 */
package mx.com.zaltavan.shoppingapp.orders.model.orderGroup;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentDetails implements Parcelable {
    private String paymentType;
    private String cieReference;
    private String paymentMethod;
    private String dueDate;
    private String status;
    private String cardType;
    private String message;
    private String bankName;
    private String clabe;
    private String color;
    private String referenceNumber;
    /**
     * A primitive double, so it is 0.0 rather than null when never set. It is parceled with
     * writeDouble.
     */
    private double totalAmount;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClabe() {
        return clabe;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCieReference() {
        return cieReference;
    }

    public void setCieReference(String cieReference) {
        this.cieReference = cieReference;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public PaymentDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order, with cardType second. What must stay in
     * step is the Parcel constructor's read sequence, not the field list above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentType);
        dest.writeString(this.cardType);
        dest.writeString(this.cieReference);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.dueDate);
        dest.writeString(this.message);
        dest.writeString(this.status);
        dest.writeString(this.bankName);
        dest.writeString(this.clabe);
        dest.writeString(this.color);
        dest.writeString(this.referenceNumber);
        dest.writeDouble(this.totalAmount);
    }

    /**
     * Reads strings in the same order they were written, then the trailing double. Any change to
     * one side must be made to the other.
     */
    protected PaymentDetails(Parcel in) {
        this.paymentType = in.readString();
        this.cardType = in.readString();
        this.cieReference = in.readString();
        this.paymentMethod = in.readString();
        this.dueDate = in.readString();
        this.message = in.readString();
        this.status = in.readString();
        this.bankName = in.readString();
        this.clabe = in.readString();
        this.color = in.readString();
        this.referenceNumber = in.readString();
        this.totalAmount = in.readDouble();
    }

    public static final Creator<PaymentDetails> CREATOR = new Creator<PaymentDetails>() {
        @Override
        public PaymentDetails createFromParcel(Parcel source) {
            return new PaymentDetails(source);
        }

        @Override
        public PaymentDetails[] newArray(int size) {
            return new PaymentDetails[size];
        }
    };
}
