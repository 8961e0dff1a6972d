/*
 * Models an order summary: a page session id, the shipping groups, two messages, totals, payment
 * details, a shipping address and a package-eligibility flag, on top of AtgAdapterDto. Gson maps
 * each JSON key through the field annotations. Nested objects such as TotalSummary, PaymentDetails
 * and ShippingAddress are filled the same way. Accessors neither copy nor validate, so objects
 * handed out remain shared with this summary.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class OrderSummaryDto extends AtgAdapterDto {

    @SerializedName("pageSessionId")
    private String pageSessionId;
    @SerializedName("shippingGroups")
    private List<SummaryShippingGroup> shippingGroups = new ArrayList<>();
    @SerializedName("eddMessage")
    private String eddMessage;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the key is absent; no default object is created here, unlike shippingGroups.
     */
    @SerializedName("totalSummary")
    private TotalSummary totalSummary;
    @SerializedName("paymentDetails")
    private PaymentDetails paymentDetails;
    @SerializedName("shippingAddress")
    private ShippingAddress shippingAddress;
    /**
     * Primitive, so an absent key reads as false. Its accessors are isPackageEligible and
     * setPackageEligible; the setter drops the field's is prefix.
     */
    @SerializedName("isPackageEligible")
    private boolean isPackageEligible;

    @SerializedName("pageSessionId")
    public String getPageSessionId() {
        return pageSessionId;
    }

    @SerializedName("pageSessionId")
    public void setPageSessionId(String pageSessionId) {
        this.pageSessionId = pageSessionId;
    }

    /**
     * Returns the stored list itself, so adding or removing groups through it changes this
     * summary.
     */
    public List<SummaryShippingGroup> getShippingGroups() {
        return shippingGroups;
    }

    public void setShippingGroups(List<SummaryShippingGroup> shippingGroups) {
        this.shippingGroups = shippingGroups;
    }

    /**
     * @return The eddMessage
     */
    @SerializedName("eddMessage")
    public String getEddMessage() {
        return eddMessage;
    }

    /**
     * @param eddMessage The eddMessage
     */
    @SerializedName("eddMessage")
    public void setEddMessage(String eddMessage) {
        this.eddMessage = eddMessage;
    }

    /**
     * @return The msg
     */
    @SerializedName("msg")
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    @SerializedName("msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return The totalSummary
     */
    @SerializedName("totalSummary")
    public TotalSummary getTotalSummary() {
        return totalSummary;
    }

    /**
     * @param totalSummary The totalSummary
     */
    @SerializedName("totalSummary")
    public void setTotalSummary(TotalSummary totalSummary) {
        this.totalSummary = totalSummary;
    }

    /**
     * @return The paymentDetails
     */
    @SerializedName("paymentDetails")
    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    /**
     * @param paymentDetails The paymentDetails
     */
    @SerializedName("paymentDetails")
    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * @return The shippingAddress
     */
    @SerializedName("shippingAddress")
    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    /**
     * @param shippingAddress The shippingAddress
     */
    @SerializedName("shippingAddress")
    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public boolean isPackageEligible() {
        return isPackageEligible;
    }

    public void setPackageEligible(boolean isPackageEligible) {
        this.isPackageEligible = isPackageEligible;
    }

}
