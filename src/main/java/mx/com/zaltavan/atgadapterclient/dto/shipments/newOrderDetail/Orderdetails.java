/*
 * Holds the header of one order as Gson fills it from JSON: store number, total, purchase date,
 * shipping address, and three payment parts, a single `payment`, a `miniPayment` and an array from
 * `paymentDetails`. The object is also Parcelable, so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same seven fields in the same order,
 * and nested Paymentdetails values go through that class's own parcel code. Every field is a
 * reference type, so each stays null when its key is absent from the JSON.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Orderdetails implements Parcelable {

    @SerializedName("storeNum")
    @Expose
    private String storenum;
    /**
     * Boxed Double rather than double, so a missing total stays null instead of becoming 0.0.
     */
    @SerializedName("orderTotal")
    @Expose
    private Double ordertotal;
    @SerializedName("DateOfPurchase")
    @Expose
    private String dateofpurchase;
    @SerializedName("shippingAddress")
    @Expose
    private Shippingaddress shippingaddress;
    /**
     * The key "payment" maps to this single object, while "paymentDetails" maps to the array
     * below; the two names are easy to confuse when editing.
     */
    @SerializedName("payment")
    @Expose
    private Paymentdetails paymentdetails;

    @SerializedName("miniPayment")
    @Expose
    private Paymentdetails miniPaymentdetails;

    @SerializedName("paymentDetails")
    @Expose
    private Paymentdetails[] listPaymentDetails;


    /**
     *
     * @return
     * The storenum
     */
    public String getStorenum() {
        return storenum;
    }

    /**
     *
     * @param storenum
     * The storeNum
     */
    public void setStorenum(String storenum) {
        this.storenum = storenum;
    }

    /**
     *
     * @return
     * The ordertotal
     */
    public Double getOrdertotal() {
        return ordertotal;
    }

    /**
     *
     * @param ordertotal
     * The orderTotal
     */
    public void setOrdertotal(Double ordertotal) {
        this.ordertotal = ordertotal;
    }

    /**
     *
     * @return
     * The dateofpurchase
     */
    public String getDateofpurchase() {
        return dateofpurchase;
    }

    /**
     *
     * @param dateofpurchase
     * The DateOfPurchase
     */
    public void setDateofpurchase(String dateofpurchase) {
        this.dateofpurchase = dateofpurchase;
    }

    /**
     *
     * @return
     * The shippingaddress
     */
    public Shippingaddress getShippingaddress() {
        return shippingaddress;
    }

    /**
     *
     * @param shippingaddress
     * The shippingAddress
     */
    public void setShippingaddress(Shippingaddress shippingaddress) {
        this.shippingaddress = shippingaddress;
    }

    /**
     *
     * @return
     * The paymentdetails
     */
    public Paymentdetails getPaymentdetails() {
        return paymentdetails;
    }

    /**
     *
     * @param paymentdetails
     * The paymentdetails
     */
    public void setPaymentdetails(Paymentdetails paymentdetails) {
        this.paymentdetails = paymentdetails;
    }

    public void setMiniPaymentdetails(Paymentdetails miniPaymentdetails) {
        this.miniPaymentdetails = miniPaymentdetails;
    }

    public Paymentdetails getMiniPaymentdetails() {
        return miniPaymentdetails;
    }


    public Paymentdetails[] getListPaymentDetails() {
        return listPaymentDetails;
    }

    public void setListPaymentDetails(Paymentdetails[] listPaymentDetails) {
        this.listPaymentDetails = listPaymentDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.storenum);
        // writeValue puts a type tag before the number, so a null total survives the round trip;
        // readValue in the constructor relies on that tag.
        dest.writeValue(this.ordertotal);
        dest.writeString(this.dateofpurchase);
        // writeParcelable records the class name of each nested object, or null, and the
        // constructor's readParcelable uses it with the given class loader to rebuild the object.
        dest.writeParcelable(this.shippingaddress, flags);
        dest.writeParcelable(this.paymentdetails, flags);
        dest.writeParcelable(this.miniPaymentdetails, flags);
        // writeTypedArray writes no class name per element, so the constructor must rebuild the
        // array through Paymentdetails.CREATOR; a null array reads back as null.
        dest.writeTypedArray(this.listPaymentDetails, flags);
    }

    public Orderdetails() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side assigns
     * every later value to the wrong field.
     */
    protected Orderdetails(Parcel in) {
        this.storenum = in.readString();
        this.ordertotal = (Double) in.readValue(Double.class.getClassLoader());
        this.dateofpurchase = in.readString();
        this.shippingaddress = in.readParcelable(Shippingaddress.class.getClassLoader());
        this.paymentdetails = in.readParcelable(Paymentdetails.class.getClassLoader());
        this.miniPaymentdetails = in.readParcelable(Paymentdetails.class.getClassLoader());
        this.listPaymentDetails = in.createTypedArray(Paymentdetails.CREATOR);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild instances,
     * including ones nested inside other parcels.
     */
    public static final Parcelable.Creator<Orderdetails> CREATOR = new Parcelable.Creator<Orderdetails>() {
        @Override
        public Orderdetails createFromParcel(Parcel source) {
            return new Orderdetails(source);
        }

        @Override
        public Orderdetails[] newArray(int size) {
            return new Orderdetails[size];
        }
    };
}
