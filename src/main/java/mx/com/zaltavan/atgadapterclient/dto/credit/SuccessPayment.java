package mx.com.zaltavan.atgadapterclient.dto.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of a payment. The parcel layout is fixed by the sequence in writeToParcel, not
 * by the declaration order of the fields. For example, message is declared before order but is
 * written after it. The Parcel constructor must read the values in exactly the sequence they are
 * written. A new field has to be added at the same position in both methods, or every value after
 * it shifts.
 */
public class SuccessPayment implements Parcelable {

    private String amount;

    private SourcePayment source;

    private DestinationPayment destination;

    private String paymentId;

    private String paymentStatus;

    private String authorization;

    private String customerId;

    private String terminal;

    /**
     * This is a primitive, so it defaults to false when never set, unlike the nullable strings.
     */
    private boolean applied;

    private String message;

    private String order;

    private String displayResponseTime;

    public String getDisplayResponseTime() {
        return displayResponseTime;
    }

    public void setDisplayResponseTime(String displayResponseTime) {
        this.displayResponseTime = displayResponseTime;
    }

    /**
     * @return monto de la respuesta
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount monto
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Metoddo utilizado para obtener source
     *
     * @return source
     */
    public SourcePayment getSource() {
        return source;
    }

    /**
     * Metoddo utilizado para establecer source
     *
     * @param source objeto source de pagos
     */
    public void setSource(SourcePayment source) {
        this.source = source;
    }

    /**
     * Metoddo utilizado para obtener destination
     *
     * @return objeto de destination
     */
    public DestinationPayment getDestination() {
        return destination;
    }

    /**
     * Metoddo utilizado para establecer destination
     *
     * @param destination objeto de destination
     */
    public void setDestination(DestinationPayment destination) {
        this.destination = destination;
    }

    /**
     * Metoddo utilizado para obtener paymentId
     *
     * @return paymentId
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Metoddo utilizado para establecer paymentId
     *
     * @param paymentId paymentId de pago
     */
    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Metoddo utilizado para obtener paymentStatus
     *
     * @return paymentStatus
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Metoddo utilizado para establecer paymentStatus
     *
     * @param paymentStatus status del pago
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Metoddo utilizado para obtener authorization
     *
     * @return authorization
     */
    public String getAuthorization() {
        return authorization;
    }

    /**
     * Metoddo utilizado para establecer authorization
     *
     * @param authorization autorizacion de pago
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    /**
     * Metoddo utilizado para obtener customerId
     *
     * @return customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Metoddo utilizado para establecer customerId
     *
     * @param customerId customer de pago
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Metoddo utilizado para obtener terminal de pago
     *
     * @return terminal
     */
    public String getTerminal() {
        return terminal;
    }

    /**
     * Metoddo utilizado para establecer terminal de pago
     *
     * @param terminal terminal del pago
     */
    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * Metoddo utilizado para obtener pago aplicado
     */
    public boolean isApplied() {
        return applied;
    }

    /**
     * Metoddo utilizado para establecer pago aplicado
     */
    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    /**
     * Metoddo utilizado para obtener mensaje de pago
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Metoddo utilizado para establecer mensaje de pago
     *
     * @param message mensaje de pago
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Metoddo utilizado para obtener order
     *
     * @return order
     */
    public String getOrder() {
        return order;
    }

    /**
     * Metoddo utilizado para establecer order
     */
    public void setOrder(String order) {
        this.order = order;
    }

    public SuccessPayment() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        // Nested source and destination may be null. writeParcelable stores the null, and the
        // matching readParcelable gives it back.
        dest.writeParcelable(this.source, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeString(this.paymentId);
        dest.writeString(this.paymentStatus);
        dest.writeString(this.authorization);
        dest.writeString(this.customerId);
        dest.writeString(this.terminal);
        // A Parcel has no boolean write here, so applied travels as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.applied ? (byte) 1 : (byte) 0);
        // order is written before message, and the constructor mirrors that sequence.
        dest.writeString(this.order);
        dest.writeString(this.message);
        dest.writeString(this.displayResponseTime);
    }

    protected SuccessPayment(Parcel in) {
        this.amount = in.readString();
        this.source = in.readParcelable(SourcePayment.class.getClassLoader());
        this.destination = in.readParcelable(DestinationPayment.class.getClassLoader());
        this.paymentId = in.readString();
        this.paymentStatus = in.readString();
        this.authorization = in.readString();
        this.customerId = in.readString();
        this.terminal = in.readString();
        // Any nonzero byte reads back as true, so only 0 restores false.
        this.applied = in.readByte() != 0;
        // The reads of order and message must stay in this sequence to match writeToParcel.
        this.order = in.readString();
        this.message = in.readString();
        this.displayResponseTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SuccessPayment> CREATOR = new Parcelable.Creator<SuccessPayment>() {
        @Override
        public SuccessPayment createFromParcel(Parcel source) {
            return new SuccessPayment(source);
        }

        @Override
        public SuccessPayment[] newArray(int size) {
            return new SuccessPayment[size];
        }
    };
}
