/*
 * Holds one record of order shipment data as Gson reads it from JSON, and lets Android move it as
 * a Parcel. Gson fills the fields by reflection from the keys in @SerializedName. The getters and
 * setters read or replace single fields, and three getters turn string flags into booleans.
 * writeToParcel writes a fixed sequence of scalar values, and the protected Parcel constructor
 * reads the same sequence back when CREATOR is called. The optional total is preceded by a
 * presence byte so that a null survives the trip, and both sequences must change together because
 * values are matched only by position.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Shippingdetails implements Parcelable {

    /**
     * Stays null when the JSON has no "commerceItems" key or holds null there, so callers must
     * null-check before iterating. An empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("commerceItems")
    private List<Commerceitems> commerceitems = null;
    @Expose
    @SerializedName("trackingNumber")
    private String trackingnumber;
    @Expose
    @SerializedName("tienda")
    private String tienda;
    @Expose
    @SerializedName("invoiceMessage")
    private String invoicemessage;
    /**
     * This is a primitive boolean, so a missing "invoiceGenerated" key leaves it false.
     */
    @Expose
    @SerializedName("invoiceGenerated")
    private boolean invoicegenerated;
    @Expose
    @SerializedName("storeNum")
    private String storenum;
    @Expose
    @SerializedName("terminal")
    private String terminal;
    @Expose
    @SerializedName("folioPago")
    private String foliopago;
    @Expose
    @SerializedName("folioPaypal")
    private String foliopaypal;
    /**
     * The keys "BallotNumber", "CodigoFacturacion" and "CCAuthorization" start with upper case.
     * Gson matches keys case-sensitively, so "ballotNumber" would not bind.
     */
    @Expose
    @SerializedName("BallotNumber")
    private String ballotnumber;
    @Expose
    @SerializedName("CodigoFacturacion")
    private String codigofacturacion;
    @Expose
    @SerializedName("lpChargeNbr")
    private String lpchargenbr;
    @SerializedName("secondCCAuthorization")
    private String ccSecondAuthorization;
    @Expose
    @SerializedName("CCAuthorization")
    private String ccauthorization;
    @Expose
    @SerializedName("pedidoNumber")
    private String pedidonumber;
    /**
     * This is a boxed Double, so a missing "shippingGroupTotal" stays null, which differs from a
     * total of 0.0. Unboxing it into a double without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("shippingGroupTotal")
    private Double shippinggrouptotal;
    /**
     * Kept as text exactly as received; no code here parses it as a number.
     */
    @Expose
    @SerializedName("shippingCostForRefund")
    private String shippingCostForRefund;
    @SerializedName("isSpecialPMRPromoApplied")
    private String isSpecialPMRPromoApplied;
    @SerializedName("isRegalPromotionApplied")
    private String isRegalPromotionApplied;
    @SerializedName("isComboPromotionApplied")
    private String isComboPromotionApplied;
    @Expose
    @SerializedName("shippingGroupId")
    private String shippinggroupid;
    /**
     * Like commerceitems, this list stays null when the key is absent, and an empty JSON array
     * gives an empty list.
     */
    @Expose
    @SerializedName("shippingGroupRefundDetails")
    private List<ShippingGroupRefundDetails> shippingGroupRefundDetails = null;
    /**
     * This boxed Boolean has three states: true, false, or null when absent. Using the getter
     * directly in an if condition throws NullPointerException when the value is null.
     */
    @Expose
    @SerializedName("isShippingCostApplicableForRefund")
    private Boolean isShippingCostApplicableForRefund;
    @Expose
    @SerializedName("barCodeNumber")
    private String barCodeNumber;

    /**
     *
     * @return
     *     The commerceitems
     */
    public List<Commerceitems> getCommerceitems() {
        return commerceitems;
    }

    /**
     *
     * @param commerceitems
     *     The commerceitems
     */
    public void setCommerceitems(List<Commerceitems> commerceitems) {
        // Stores the caller's list reference without copying, so later changes to that list show
        // here. Null is accepted.
        this.commerceitems = commerceitems;
    }

    /**
     *
     * @return
     *     The trackingnumber
     */
    public String getTrackingnumber() {
        return trackingnumber;
    }

    /**
     *
     * @param trackingnumber
     *     The trackingnumber
     */
    public void setTrackingnumber(String trackingnumber) {
        this.trackingnumber = trackingnumber;
    }

    /**
     *
     * @return
     *     The tienda
     */
    public String getTienda() {
        return tienda;
    }

    /**
     *
     * @param tienda
     *     The tienda
     */
    public void setTienda(String tienda) {
        this.tienda = tienda;
    }

    /**
     *
     * @return
     *     The invoicemessage
     */
    public String getInvoicemessage() {
        return invoicemessage;
    }

    /**
     *
     * @param invoicemessage
     *     The invoicemessage
     */
    public void setInvoicemessage(String invoicemessage) {
        this.invoicemessage = invoicemessage;
    }

    /**
     *
     * @return
     *     The invoicegenerated
     */
    public boolean getInvoicegenerated() {
        return invoicegenerated;
    }

    /**
     *
     * @param invoicegenerated
     *     The invoicegenerated
     */
    public void setInvoicegenerated(boolean invoicegenerated) {
        this.invoicegenerated = invoicegenerated;
    }

    /**
     *
     * @return
     *     The storenum
     */
    public String getStorenum() {
        return storenum;
    }

    /**
     *
     * @param storenum
     *     The storenum
     */
    public void setStorenum(String storenum) {
        this.storenum = storenum;
    }

    /**
     *
     * @return
     *     The terminal
     */
    public String getTerminal() {
        return terminal;
    }

    /**
     *
     * @param terminal
     *     The terminal
     */
    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     *
     * @return
     *     The foliopago
     */
    public String getFoliopago() {
        return foliopago;
    }

    /**
     *
     * @param foliopago
     *     The foliopago
     */
    public void setFoliopago(String foliopago) {
        this.foliopago = foliopago;
    }

    public String getFoliopaypal() {
        return foliopaypal;
    }

    public void setFoliopaypal(String foliopaypal) {
        this.foliopaypal = foliopaypal;
    }

    /**
     *
     * @return
     *     The ballotnumber
     */
    public String getBallotnumber() {
        return ballotnumber;
    }

    /**
     *
     * @param ballotnumber
     *     The ballotnumber
     */
    public void setBallotnumber(String ballotnumber) {
        this.ballotnumber = ballotnumber;
    }


    /**
     *
     * @return
     *     The codigofacturacion
     */
    public String getCodigofacturacion() {
        return codigofacturacion;
    }

    /**
     *
     * @param codigofacturacion
     *     The codigofacturacion
     */
    public void setCodigofacturacion(String codigofacturacion) {
        this.codigofacturacion = codigofacturacion;
    }

    /**
     *
     * @return
     *     The lpchargenbr
     */
    public String getLpchargenbr() {
        return lpchargenbr;
    }

    /**
     *
     * @param lpchargenbr
     *     The lpchargenbr
     */
    public void setLpchargenbr(String lpchargenbr) {
        this.lpchargenbr = lpchargenbr;
    }

    public String getCcSecondAuthorization() {
        return ccSecondAuthorization;
    }

    public void setCcSecondAuthorization(String ccSecondAuthorization) {
        this.ccSecondAuthorization = ccSecondAuthorization;
    }

    /**
     *
     * @return
     *     The ccauthorization
     */
    public String getCcauthorization() {
        return ccauthorization;
    }

    /**
     *
     * @param ccauthorization
     *     The ccauthorization
     */
    public void setCcauthorization(String ccauthorization) {
        this.ccauthorization = ccauthorization;
    }

    /**
     *
     * @return
     *     The pedidonumber
     */
    public String getPedidonumber() {
        return pedidonumber;
    }

    /**
     *
     * @param pedidonumber
     *     The pedidonumber
     */
    public void setPedidonumber(String pedidonumber) {
        this.pedidonumber = pedidonumber;
    }

    /**
     * Returns the same field as getInvoicegenerated, so the two accessors always agree.
     */
    public boolean isInvoicegenerated() {
        return invoicegenerated;
    }

    public Double getShippinggrouptotal() {
        return shippinggrouptotal;
    }

    public void setShippinggrouptotal(Double shippinggrouptotal) {
        this.shippinggrouptotal = shippinggrouptotal;
    }

    /**
     *
     * @return
     *     The shippinggroupid
     */
    public String getShippinggroupid() {
        return shippinggroupid;
    }

    /**
     *
     * @param shippinggroupid
     *     The shippinggroupid
     */
    public void setShippinggroupid(String shippinggroupid) {
        this.shippinggroupid = shippinggroupid;
    }


    public List<ShippingGroupRefundDetails> getShippingGroupRefundDetails() {
        return shippingGroupRefundDetails;
    }

    public void setShippingGroupRefundDetails(List<ShippingGroupRefundDetails> shippingGroupRefundDetails) {
        this.shippingGroupRefundDetails = shippingGroupRefundDetails;
    }

    public Boolean getIsShippingCostApplicableForRefund() {
        return isShippingCostApplicableForRefund;
    }

    public void setIsShippingCostApplicableForRefund(Boolean isShippingCostApplicableForRefund) {
        this.isShippingCostApplicableForRefund = isShippingCostApplicableForRefund;
    }

    public String getBarCodeNumber() {
        return barCodeNumber;
    }

    public void setBarCodeNumber(String barCodeNumber) {
        this.barCodeNumber = barCodeNumber;
    }

    public String getShippingCostForRefund() {
        return shippingCostForRefund;
    }

    public void setShippingCostForRefund(String shippingCostForRefund) {
        this.shippingCostForRefund = shippingCostForRefund;
    }

    public Boolean getIsSpecialPMRPromoApplied() {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so "TRUE" gives
        // true while "1", "yes" and null give false. This getter therefore never returns null,
        // even though its type is Boolean.
        return Boolean.parseBoolean(isSpecialPMRPromoApplied);
    }

    /**
     * The setter keeps the raw string, so setting "yes" later reads back as false.
     */
    public void setIsSpecialPMRPromoApplied(String isSpecialPMRPromoApplied) {
        this.isSpecialPMRPromoApplied = isSpecialPMRPromoApplied;
    }

    public Boolean getIsRegalPromotionApplied() {
        // Uses the same conversion as getIsSpecialPMRPromoApplied.
        return Boolean.parseBoolean(isRegalPromotionApplied);
    }

    public void setIsRegalPromotionApplied(String isRegalPromotionApplied) {
        this.isRegalPromotionApplied = isRegalPromotionApplied;
    }

    public Boolean getIsComboPromotionApplied() {
        // Uses the same conversion. A null or unrecognised string reads as false, never as null.
        return Boolean.parseBoolean(isComboPromotionApplied);
    }

    public void setIsComboPromotionApplied(String isComboPromotionApplied) {
        this.isComboPromotionApplied = isComboPromotionApplied;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no parcelled value is a file descriptor.
        return 0;
    }

    /**
     * Values go into the parcel in a fixed order with no names. The Parcel constructor must read
     * the same types in the same order, so inserting a write here without a matching read shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trackingnumber);
        dest.writeString(this.tienda);
        dest.writeString(this.invoicemessage);
        // The boolean becomes one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (invoicegenerated ? 1 : 0));
        dest.writeString(this.storenum);
        dest.writeString(this.terminal);
        dest.writeString(this.foliopago);
        dest.writeString(this.foliopaypal);
        dest.writeString(this.ballotnumber);
        dest.writeString(this.codigofacturacion);
        dest.writeString(this.lpchargenbr);
        dest.writeString(this.ccauthorization);
        dest.writeString(this.pedidonumber);
        // A presence byte comes first. For null, only 0 is written; for 12.5, the parcel gets 1
        // and then the double 12.5, so the reader knows whether a double follows.
        if (shippinggrouptotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(shippinggrouptotal);
        }
        dest.writeString(this.shippingCostForRefund);
        dest.writeString(this.shippinggroupid);
    }

    /**
     * This protected constructor is the class's only constructor. It reads the values in exactly
     * the order writeToParcel wrote them.
     */
    protected Shippingdetails(Parcel in) {
        this.trackingnumber = in.readString();
        this.tienda = in.readString();
        this.invoicemessage = in.readString();
        this.invoicegenerated = in.readByte() != 0;
        this.storenum = in.readString();
        this.terminal = in.readString();
        this.foliopago = in.readString();
        this.foliopaypal = in.readString();
        this.ballotnumber = in.readString();
        this.codigofacturacion = in.readString();
        this.lpchargenbr = in.readString();
        this.ccauthorization = in.readString();
        this.pedidonumber = in.readString();
        // Reads the presence byte first. A 0 sets the total to null without consuming a double,
        // and any other value reads the double that follows.
        if (in.readByte() == 0) {
            shippinggrouptotal = null;
        } else {
            shippinggrouptotal = in.readDouble();
        }
        // These last two reads match the last two writes: shippingCostForRefund, then
        // shippinggroupid.
        this.shippingCostForRefund = in.readString();
        this.shippinggroupid = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Shippingdetails> CREATOR = new Parcelable.Creator<Shippingdetails>() {
        @Override
        public Shippingdetails createFromParcel(Parcel source) {
            return new Shippingdetails(source);
        }

        @Override
        public Shippingdetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Shippingdetails[size];
        }
    };
}
