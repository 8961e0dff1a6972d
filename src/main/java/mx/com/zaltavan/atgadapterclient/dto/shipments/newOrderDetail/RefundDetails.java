/*
 * Holds the result of one cancellation and refund as Gson reads it from JSON: OMS state, request
 * number and quantity, refund id, authorization and transaction ids, cancellation status, and the
 * refunded quantity and amount. It has only fields with getters and setters. Unlike the order and
 * payment classes beside it, it is not Parcelable, so it cannot go into a Bundle or Intent as it
 * is. Quantities and the amount are primitives, while every other value is a String.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundDetails {

    @SerializedName("omsCancelledState")
    @Expose
    private String omsCancelledState;
    /**
     * Text, not a number, so any leading zeros in the authorization code the server sends are
     * kept.
     */
    @SerializedName("noAuthorization")
    @Expose
    private String noAuthorization;
    /**
     * Primitive int: when the key is missing or null, Gson leaves the default 0, so "no value" and
     * a real zero look the same to callers.
     */
    @SerializedName("refundCancelledQuantity")
    @Expose
    private int refundCancelledQuantity;
    @SerializedName("cancelTransactionId")
    @Expose
    private String cancelTransactionId;
    @SerializedName("omsCancelledRequestNumber")
    @Expose
    private String omsCancelledRequestNumber;
    /**
     * Defaults to 0 in the same way as refundCancelledQuantity; this OMS count and the refund
     * count are separate values that the class never compares.
     */
    @SerializedName("omsCancelledQuantity")
    @Expose
    private int omsCancelledQuantity;
    /**
     * The JSON key contains an underscore, unlike the camelCase keys around it, and the Java name
     * copies it, so the accessors are getRefund_id and setRefund_id.
     */
    @SerializedName("refund_id")
    @Expose
    private String refund_id;
    @SerializedName("cancellationStatus")
    @Expose
    private String cancellationStatus;
    /**
     * Primitive double: a missing or null key leaves 0.0, and a JSON 10.50 is held as 10.5, so
     * trailing zeros must be added back when formatting.
     */
    @SerializedName("refundCancelledAmount")
    @Expose
    private double refundCancelledAmount;

    /**
     *
     * @return
     * The omsCancelledState
     */
    public String getOmsCancelledState() {
        return omsCancelledState;
    }

    /**
     *
     * @param omsCancelledState
     * The omsCancelledState
     */
    public void setOmsCancelledState(String omsCancelledState) {
        this.omsCancelledState = omsCancelledState;
    }

    /**
     *
     * @return
     * The noAuthorization
     */
    public String getNoAuthorization() {
        return noAuthorization;
    }

    /**
     *
     * @param noAuthorization
     * The noAuthorization
     */
    public void setNoAuthorization(String noAuthorization) {
        this.noAuthorization = noAuthorization;
    }

    /**
     *
     * @return
     * The refundCancelledQuantity
     */
    public int getRefundCancelledQuantity() {
        return refundCancelledQuantity;
    }

    /**
     *
     * @param refundCancelledQuantity
     * The refundCancelledQuantity
     */
    public void setRefundCancelledQuantity(int refundCancelledQuantity) {
        this.refundCancelledQuantity = refundCancelledQuantity;
    }

    /**
     *
     * @return
     * The cancelTransactionId
     */
    public String getCancelTransactionId() {
        return cancelTransactionId;
    }

    /**
     *
     * @param cancelTransactionId
     * The cancelTransactionId
     */
    public void setCancelTransactionId(String cancelTransactionId) {
        this.cancelTransactionId = cancelTransactionId;
    }

    /**
     *
     * @return
     * The omsCancelledRequestNumber
     */
    public String getOmsCancelledRequestNumber() {
        return omsCancelledRequestNumber;
    }

    /**
     *
     * @param omsCancelledRequestNumber
     * The omsCancelledRequestNumber
     */
    public void setOmsCancelledRequestNumber(String omsCancelledRequestNumber) {
        this.omsCancelledRequestNumber = omsCancelledRequestNumber;
    }

    /**
     *
     * @return
     * The omsCancelledQuantity
     */
    public int getOmsCancelledQuantity() {
        return omsCancelledQuantity;
    }

    /**
     *
     * @param omsCancelledQuantity
     * The omsCancelledQuantity
     */
    public void setOmsCancelledQuantity(int omsCancelledQuantity) {
        this.omsCancelledQuantity = omsCancelledQuantity;
    }

    /**
     *
     * @return
     * The refund_id
     */
    public String getRefund_id() {
        return refund_id;
    }

    /**
     *
     * @param refund_id
     * The refund_id
     */
    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    /**
     *
     * @return
     * The cancellationStatus
     */
    public String getCancellationStatus() {
        return cancellationStatus;
    }

    /**
     *
     * @param cancellationStatus
     * The cancellationStatus
     */
    public void setCancellationStatus(String cancellationStatus) {
        this.cancellationStatus = cancellationStatus;
    }

    /**
     *
     * @return
     * The refundCancelledAmount
     */
    public double getRefundCancelledAmount() {
        // Returns the raw double with no rounding.
        return refundCancelledAmount;
    }

    /**
     *
     * @param refundCancelledAmount
     * The refundCancelledAmount
     */
    public void setRefundCancelledAmount(double refundCancelledAmount) {
        this.refundCancelledAmount = refundCancelledAmount;
    }

}
