package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingGroupRefundDetails {

    @SerializedName("returnReasonId")
    @Expose
    private int returnReasonId;

    @SerializedName("returnReason")
    private String returnReason;

    @SerializedName("paypalTransactionId")
    private String paypalTransactionId;

    /**
     * Minipagos fields are Strings, so a numeric JSON value is kept as its literal text.
     */
    @SerializedName("noPedidoMinipagos")
    private String noPedidoMinipagos;

    @SerializedName("noAutorizacionMinipagos")
    private String noAutorizacionMinipagos;

    @SerializedName("montoTarjetaMinipagos")
    private String montoTarjetaMinipagos;

    @SerializedName("cancellationDate")
    @Expose
    private String cancellationDate;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("terminal")
    @Expose
    private String terminal;
    @SerializedName("refundReturnCode")
    @Expose
    private String refundReturnCode;
    @SerializedName("boleta")
    @Expose
    private String boleta;
    @SerializedName("omsCancelledRequestNumber")
    @Expose
    private String omsCancelledRequestNumber;
    /**
     * totalRefund is a double, while the per-method totals below are Strings. Parse the strings
     * before comparing or adding them, e.g. "150.00" against 150.0.
     */
    @SerializedName("totalRefund")
    @Expose
    private double totalRefund;
    @SerializedName("noAuthorization")
    @Expose
    private String noAuthorization;
    @SerializedName("refundMessage")
    @Expose
    private String refundMessage;
    @SerializedName("noPedido")
    @Expose
    private String noPedido;

    /**
     * Kept as text. A JSON number arrives as its literal, e.g. 150.00 is stored as "150.00", and a
     * missing key leaves null.
     */
    @SerializedName("digitalWalletTotalRefund")
    private String digitalWalletTotalRefund;

    @SerializedName("creditCardTotalRefund")
    private String creditCardTotalRefund;

    /**
     *
     * @return
     * The noPedido
     */
    public String getNoPedido() {
        return noPedido;
    }

    /**
     *
     * @param noPedido
     * The noPedido
     */
    public void setNoPedido(String noPedido) {
        this.noPedido = noPedido;
    }
    
    /**
     *
     * @return
     * The refundMessage
     */
    public String getRefundMessage() {
        return refundMessage;
    }

    /**
     *
     * @param refundMessage
     * The refundMessage
     */
    public void setRefundMessage(String refundMessage) {
        this.refundMessage = refundMessage;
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
     * The returnReasonId
     */
    public int getReturnReasonId() {
        return returnReasonId;
    }

    /**
     *
     * @param returnReasonId
     * The returnReasonId
     */
    public void setReturnReasonId(int returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    /**
     *
     * @return
     * The totalRefund
     */
    public double getTotalRefund() {
        return totalRefund;
    }

    /**
     *
     * @param totalRefund
     * The totalRefund
     */
    public void setTotalRefund(double totalRefund) {
        this.totalRefund = totalRefund;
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
     * The boleta
     */
    public String getBoleta() {
        return boleta;
    }

    /**
     *
     * @param boleta
     * The boleta
     */
    public void setBoleta(String boleta) {
        this.boleta = boleta;
    }

    /**
     *
     * @return
     * The refundReturnCode
     */
    public String getRefundReturnCode() {
        return refundReturnCode;
    }

    /**
     *
     * @param refundReturnCode
     * The refundReturnCode
     */
    public void setRefundReturnCode(String refundReturnCode) {
        this.refundReturnCode = refundReturnCode;
    }

    /**
     *
     * @return
     * The terminal
     */
    public String getTerminal() {
        return terminal;
    }

    /**
     *
     * @param terminal
     * The terminal
     */
    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The cancellationDate
     */
    public String getCancellationDate() {
        return cancellationDate;
    }

    /**
     *
     * @param cancellationDate
     * The cancellationDate
     */
    public void setCancellationDate(String cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    /**
     * @return the montoTarjetaMinipagos
     */
    public String getMontoTarjetaMinipagos() {
        return montoTarjetaMinipagos;
    }

    /**
     * @param montoTarjetaMinipagos the montoTarjetaMinipagos to set
     */
    public void setMontoTarjetaMinipagos(String montoTarjetaMinipagos) {
        this.montoTarjetaMinipagos = montoTarjetaMinipagos;
    }

    /**
     * @return the noAutorizacionMinipagos
     */
    public String getNoAutorizacionMinipagos() {
        return noAutorizacionMinipagos;
    }

    /**
     * @param noAutorizacionMinipagos the noAutorizacionMinipagos to set
     */
    public void setNoAutorizacionMinipagos(String noAutorizacionMinipagos) {
        this.noAutorizacionMinipagos = noAutorizacionMinipagos;
    }

    /**
     * @return the noPedidoMinipagos
     */
    public String getNoPedidoMinipagos() {
        return noPedidoMinipagos;
    }

    /**
     * @param noPedidoMinipagos the noPedidoMinipagos to set
     */
    public void setNoPedidoMinipagos(String noPedidoMinipagos) {
        this.noPedidoMinipagos = noPedidoMinipagos;
    }

    
    /**
     * @return the paypalTransactionId
     */
    public String getPaypalTransactionId() {
        return paypalTransactionId;
    }

    /**
     * @param paypalTransactionId the paypalTransactionId to set
     */
    public void setPaypalTransactionId(String paypalTransactionId) {
        this.paypalTransactionId = paypalTransactionId;
    }

    /**
     * @return the returnReason
     */
    public String getReturnReason() {
        return returnReason;
    }

    /**
     * @param returnReason the returnReason to set
     */
    public void setReturnReasonr(String returnReason) {
        // Gson fills returnReason through the field directly, so this setter's name has no effect
        // on deserialization. Callers set the value through setReturnReasonr.
        this.returnReason = returnReason;
    }

    /**
     * @return the creditCardTotalRefund
     */
    public String getCreditCardTotalRefund() {
        return creditCardTotalRefund;
    }

    /**
     * @param creditCardTotalRefund the creditCardTotalRefund to set
     */
    public void setCreditCardTotalRefund(String creditCardTotalRefund) {
        this.creditCardTotalRefund = creditCardTotalRefund;
    }

    /**
     * @return the digitalWalletTotalRefund
     */
    public String getDigitalWalletTotalRefund() {
        return digitalWalletTotalRefund;
    }

    /**
     * @param digitalWalletTotalRefund the digitalWalletTotalRefund to set
     */
    public void setDigitalWalletTotalRefund(String digitalWalletTotalRefund) {
        this.digitalWalletTotalRefund = digitalWalletTotalRefund;
    }

}
