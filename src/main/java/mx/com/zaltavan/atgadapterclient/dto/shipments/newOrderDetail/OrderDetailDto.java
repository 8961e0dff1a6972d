/*
 * Top-level reply for one order's detail, adding to AtgAdapterDto the order number, a status
 * string, the order and delivery summaries, a list of per-shipment details, payment details,
 * points and static labels. Gson builds the whole tree in one pass, nesting Orderdetails,
 * Deliverydetails and each Shippingdetails from their keys. DwPaymentDetails and DetailsPoint are
 * reused from the checkout confirmation package.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DetailsPoint;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.DwPaymentDetails;

public class OrderDetailDto extends AtgAdapterDto{

    @SerializedName("orderNumber")
    @Expose
    private String ordernumber;
    @SerializedName("orderDetails")
    @Expose
    private Orderdetails orderdetails;
    @SerializedName("deliveryDetails")
    @Expose
    private Deliverydetails deliverydetails;
    /**
     * Explicitly null, so a reply with no "shippingDetails" key makes getShippingdetails return
     * null, not an empty list.
     */
    @SerializedName("shippingDetails")
    @Expose
    private List<Shippingdetails> shippingdetails = null;
    /**
     * The key is "estatus", spelled as in the response.
     */
    @SerializedName("estatus")
    @Expose
    private String estatus;
    @SerializedName("dwPaymentDetails")
    @Expose
    private DwPaymentDetails dwPaymentDetails;

    @SerializedName("detailsPoint")
    private DetailsPoint detailsPoint;

    @SerializedName("staticLabels")
    private StaticLabels staticLabels;

    public StaticLabels getStaticLabels() {
        return staticLabels;
    }

    public void setStaticLabels(StaticLabels staticLabels) {
        this.staticLabels = staticLabels;
    }

    public Deliverydetails getDeliverydetails() {
        return deliverydetails;
    }

    public void setDeliverydetails(Deliverydetails deliverydetails) {
        this.deliverydetails = deliverydetails;
    }

    public List<Shippingdetails> getShippingdetails() {
        return shippingdetails;
    }

    public void setShippingdetails(List<Shippingdetails> shippingdetails) {
        this.shippingdetails = shippingdetails;
    }

    public Orderdetails getOrderdetails() {
        return orderdetails;
    }

    public void setOrderdetails(Orderdetails orderdetails) {
        this.orderdetails = orderdetails;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    /**
     * Payment details and points have getters only and are set by parsing alone.
     */
    public DwPaymentDetails getDwPaymentDetails() {
        return dwPaymentDetails;
    }

    public DetailsPoint getDetailsPoint() {
        return detailsPoint;
    }
}
