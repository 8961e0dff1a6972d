/*
 * Carries the result of a cancellation: the refund return code and message, the refunded total,
 * and payment references such as the PayPal transaction and authorisation numbers. Gson sets each
 * field from its key. Only allLinesCancelled also has a setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CancelItemsDto extends AtgAdapterDto {

    @SerializedName("refundReturnCode")
    @Expose
    private String refundReturnCode;
    @SerializedName("refundMessage")
    @Expose
    private String refundMessage;
    /**
     * Boxed Double, so it is null when the response has no "totalRefund".
     */
    @SerializedName("totalRefund")
    @Expose
    private Double totalRefund;
    @SerializedName("boleta")
    @Expose
    private String boleta;
    @SerializedName("paypalTransactionId")
    @Expose
    private String paypalTransactionId;
    @SerializedName("noAutorizacionMinipagos")
    @Expose
    private String noAutorizacionMinipagos;
    @SerializedName("noPedido")
    @Expose
    private String noPedido;
    @SerializedName("cancelAuthorizationNo")
    @Expose
    private String cancelAuthorizationNo;
    /**
     * Gson creates this class through its implicit no-arg constructor, so this initializer runs
     * before parsing. A reply without "allLinesCancelled" therefore leaves it true, and only an
     * explicit false changes it.
     */
    @SerializedName("allLinesCancelled")
    @Expose
    private boolean allLinesCancelled = true;

    public boolean isAllLinesCancelled() {
        return allLinesCancelled;
    }

    public void setAllLinesCancelled(boolean allLinesCancelled) {
        this.allLinesCancelled = allLinesCancelled;
    }

    public String getCancelAuthorizationNo() {
        return cancelAuthorizationNo;
    }

    public String getNoPedido() {
        return noPedido;
    }

    public String getNoAutorizacionMinipagos() {
        return noAutorizacionMinipagos;
    }

    public String getPaypalTransactionId() {
        return paypalTransactionId;
    }

    public String getBoleta() {
        return boleta;
    }

    public Double getTotalRefund() {
        return totalRefund;
    }

    public String getRefundReturnCode() {
        return refundReturnCode;
    }

    public String getRefundMessage() {
        return refundMessage;
    }
}
