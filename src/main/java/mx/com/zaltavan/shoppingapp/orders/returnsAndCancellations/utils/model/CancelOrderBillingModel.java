/*
 * Holds one cancellation billing group so it can be passed between Android components as a
 * Parcelable. It carries a list of CancelOrderItemModel lines plus order, payment, folio, ticket,
 * date and refund details. Fields are filled through plain setters. writeToParcel flattens them,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in the same
 * sequence. The item list is written with writeTypedList and rebuilt with createTypedArrayList, so
 * each line goes through CancelOrderItemModel's own parcel code.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CancelOrderBillingModel implements Parcelable {

    private ArrayList<CancelOrderItemModel> billings;
    private String Order;
    private String paymentMethod;
    private String ticket;
    private String folio;
    private String date;
    /**
     * Primitive, so it reads 0.0 until set and can never be null, unlike the String fields.
     */
    private double totalRefund;
    private boolean showTicket;
    private String folioMiniPagos;
    private String folioPayPal;
    private boolean isMecCard = false;
    //Reembolso desmembrado
    private String mixed_second_payment_method;
    private String payment_details;

    public boolean isAllLinesCancelled() {
        return isAllLinesCancelled;
    }

    public void setAllLinesCancelled(boolean allLinesCancelled) {
        isAllLinesCancelled = allLinesCancelled;
    }

    /**
     * Declared after its accessors and defaults to false. It travels in the parcel as one byte,
     * right after folioPayPal.
     */
    private boolean isAllLinesCancelled = false;

    public void setMecCard(boolean mecCard) {
        isMecCard = mecCard;
    }

    public String getMixed_second_payment_method() {
        return mixed_second_payment_method;
    }

    public void setMixed_second_payment_method(String mixed_second_payment_method) {
        this.mixed_second_payment_method = mixed_second_payment_method;
    }

    public String getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(String payment_details) {
        this.payment_details = payment_details;
    }

    private String boleta;

    public String getBoleta() {
        return boleta;
    }

    public void setBoleta(String boleta) {
        this.boleta = boleta;
    }

    public ArrayList<CancelOrderItemModel> getBillings() {
        return billings;
    }

    public void setBillings(ArrayList<CancelOrderItemModel> billings) {
        this.billings = billings;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getTotalRefund() {
        return totalRefund;
    }

    public void setTotalRefund(double totalRefund) {
        this.totalRefund = totalRefund;
    }

    public boolean isShowTicket() {
        return showTicket;
    }

    public void setShowTicket(boolean showTicket) {
        this.showTicket = showTicket;
    }

    public String getFolioMiniPagos() {
        return folioMiniPagos;
    }

    public void setFolioMiniPagos(String folioMiniPagos) {
        this.folioMiniPagos = folioMiniPagos;
    }

    public String getFolioPayPal() {
        return folioPayPal;
    }

    public void setFolioPayPal(String folioPayPal) {
        this.folioPayPal = folioPayPal;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcel constructor must read fields in exactly this write order; one mismatch shifts
     * every later read. isMecCard is not written. A copy rebuilt from a parcel therefore has it
     * false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, and each element is written by CancelOrderItemModel.writeToParcel.
        // A null list comes back as null.
        dest.writeTypedList(this.billings);
        // writeString accepts null, and readString returns it as null, so unset Strings survive a
        // round trip unchanged.
        dest.writeString(this.Order);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.ticket);
        dest.writeString(this.folio);
        dest.writeString(this.date);
        dest.writeDouble(this.totalRefund);
        // Booleans travel as one byte each: 1 for true and 0 for false.
        dest.writeByte(this.showTicket ? (byte) 1 : (byte) 0);
        dest.writeString(this.folioMiniPagos);
        dest.writeString(this.folioPayPal);
        dest.writeByte(this.isAllLinesCancelled ? (byte) 1 : (byte) 0);
        dest.writeString(this.mixed_second_payment_method);
        dest.writeString(this.payment_details);
        dest.writeString(this.boleta);
    }

    /**
     * Builds an empty model to fill through the setters. The protected Parcel constructor is only
     * for CREATOR.
     */
    public CancelOrderBillingModel() {
    }

    protected CancelOrderBillingModel(Parcel in) {
        // createTypedArrayList needs the element's CREATOR to rebuild each CancelOrderItemModel
        // from its slice of the parcel.
        this.billings = in.createTypedArrayList(CancelOrderItemModel.CREATOR);
        this.Order = in.readString();
        this.paymentMethod = in.readString();
        this.ticket = in.readString();
        this.folio = in.readString();
        this.date = in.readString();
        this.totalRefund = in.readDouble();
        // Any nonzero byte reads back as true.
        this.showTicket = in.readByte() != 0;
        this.folioMiniPagos = in.readString();
        this.folioPayPal = in.readString();
        this.isAllLinesCancelled = in.readByte() != 0;
        this.mixed_second_payment_method = in.readString();
        this.payment_details = in.readString();
        this.boleta = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when it unparcels the model. newArray
     * serves typed arrays of this model.
     */
    public static final Creator<CancelOrderBillingModel> CREATOR = new Creator<CancelOrderBillingModel>() {
        @Override
        public CancelOrderBillingModel createFromParcel(Parcel source) {
            return new CancelOrderBillingModel(source);
        }

        @Override
        public CancelOrderBillingModel[] newArray(int size) {
            return new CancelOrderBillingModel[size];
        }
    };
}
