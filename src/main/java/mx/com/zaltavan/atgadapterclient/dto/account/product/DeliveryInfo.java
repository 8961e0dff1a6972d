/*
 * Holds one delivery estimate as plain fields with matching getters and setters, and does no
 * checking or conversion. Every value except daysToDeliver is a String, so dates, times and flags
 * reach callers exactly as the source text gave them, and whoever uses them must parse them.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.product;

@SuppressWarnings("unused")
public class DeliveryInfo {

    private String estimatedDeliveryDate;
    private String fulfillmentType;
    private String shipNode;
    private String shippingType;
    private String timeToDeliver;
    private String timeBeforeToOrder;
    private String btAsaFlag;
    /**
     * This is a primitive int, so a missing key leaves it at 0, and callers cannot tell an absent
     * value from a real zero days.
     */
    private int daysToDeliver;
    private String deliveryPriority;
    /**
     * Any String field whose key is absent stays null, so callers reading errorMessage or timeMsg
     * need a null check first.
     */
    private String errorMessage;
    private String timeMsg;

    public String getFulfillmentType() {
        return fulfillmentType;
    }

    public void setFulfillmentType(String fulfillmentType) {
        this.fulfillmentType = fulfillmentType;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public String getShipNode() {
        return shipNode;
    }

    public void setShipNode(String shipNode) {
        this.shipNode = shipNode;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getTimeToDeliver() {
        return timeToDeliver;
    }

    public void setTimeToDeliver(String timeToDeliver) {
        this.timeToDeliver = timeToDeliver;
    }

    public String getTimeBeforeToOrder() {
        return timeBeforeToOrder;
    }

    public void setTimeBeforeToOrder(String timeBeforeToOrder) {
        this.timeBeforeToOrder = timeBeforeToOrder;
    }

    public String getBtAsaFlag() {
        return btAsaFlag;
    }

    public void setBtAsaFlag(String btAsaFlag) {
        this.btAsaFlag = btAsaFlag;
    }

    public int getDaysToDeliver() {
        return daysToDeliver;
    }

    public void setDaysToDeliver(int daysToDeliver) {
        this.daysToDeliver = daysToDeliver;
    }

    public String getDeliveryPriority() {
        return deliveryPriority;
    }

    public void setDeliveryPriority(String deliveryPriority) {
        this.deliveryPriority = deliveryPriority;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTimeMsg() {
        return timeMsg;
    }

    public void setTimeMsg(String timeMsg) {
        this.timeMsg = timeMsg;
    }
}
