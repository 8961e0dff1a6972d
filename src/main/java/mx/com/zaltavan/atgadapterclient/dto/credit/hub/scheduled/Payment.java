/*
 * Holds one scheduled payment as a plain bean, with a getter and a setter for each of its
 * seventeen fields. No field carries a SerializedName tag, so any reflective mapper that reads
 * this class binds by the Java field names. Renaming a field changes the key it binds to.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.hub.scheduled;

import java.util.List;

public class Payment {

    private String type;
    private String serviceNumber;
    /**
     * Dates are kept as the raw strings received. Nothing here parses or checks their format, so
     * callers that compare or sort them must parse them first.
     */
    private String paymentDate;
    private String paymentLimitDate;
    /**
     * The amount is also a string, so any arithmetic on it needs parsing first. A malformed value
     * only fails at that point.
     */
    private String amount;
    private String alias;
    private String billerId;
    private String logo;
    private String periodicity;
    /**
     * Uses the Boolean wrapper, not the primitive, so null stands for a value that was never set
     * and is distinct from false. Unboxing a null here throws NullPointerException.
     */
    private Boolean enabled;
    private String scheduledPaymentId;
    private String scheduledActivationDate;
    /**
     * Starts as null, not as an empty list.
     */
    private List<Movement> movements = null;
    private String name;
    private String category;
    /**
     * Nullable like enabled, so three states are possible: true, false and unset.
     */
    private Boolean paymentRejected;
    /**
     * Set independently of paymentRejected. Nothing here keeps the two consistent.
     */
    private String paymentRejectedDescription;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPaymentLimitDate() {
        return paymentLimitDate;
    }

    public void setPaymentLimitDate(String paymentLimitDate) {
        this.paymentLimitDate = paymentLimitDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    /**
     * May return null. Use Boolean.TRUE.equals(getEnabled()) to treat null as false.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getScheduledPaymentId() {
        return scheduledPaymentId;
    }

    public void setScheduledPaymentId(String scheduledPaymentId) {
        this.scheduledPaymentId = scheduledPaymentId;
    }

    public String getScheduledActivationDate() {
        return scheduledActivationDate;
    }

    public void setScheduledActivationDate(String scheduledActivationDate) {
        this.scheduledActivationDate = scheduledActivationDate;
    }

    /**
     * Returns the stored list itself, so callers must handle null, and any change they make to the
     * returned list shows here.
     */
    public List<Movement> getMovements() {
        return movements;
    }

    public void setMovements(List<Movement> movements) {
        this.movements = movements;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getPaymentRejected() {
        return paymentRejected;
    }

    public void setPaymentRejected(Boolean paymentRejected) {
        this.paymentRejected = paymentRejected;
    }

    public String getPaymentRejectedDescription() {
        return paymentRejectedDescription;
    }

    public void setPaymentRejectedDescription(String paymentRejectedDescription) {
        this.paymentRejectedDescription = paymentRejectedDescription;
    }
}
