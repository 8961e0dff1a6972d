/*
 * Holds the tracking and purchase details of one order line as read from JSON by Gson and as
 * passed between Android components in a Parcel. Each field takes its value from the JSON key
 * named in its @SerializedName annotation. The getters and setters only read and write those
 * fields, with no checks or conversions, so dates, statuses and the stage level stay as plain
 * strings. writeToParcel and the Parcel constructor move the same twenty-three values in the same
 * order, and CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderTrackInfo implements Parcelable {


    @SerializedName("deliveryStatus")
    @Expose
    private String deliverystatus;
    /**
     * The stage fields are declared and parcelled as statuses 3, 2, 1, then dates 3, 2, 1, then
     * the stage 4 date before the stage 4 status. The JSON keys, not this order, decide which
     * value lands in which field.
     */
    @SerializedName("stage3Status")
    @Expose
    private String stage3status;
    @SerializedName("stage2Status")
    @Expose
    private String stage2status;
    @SerializedName("stage1Status")
    @Expose
    private String stage1status;
    @SerializedName("stage3Date")
    @Expose
    private String stage3date;
    @SerializedName("stage2Date")
    @Expose
    private String stage2date;
    @SerializedName("stage1Date")
    @Expose
    private String stage1date;
    @SerializedName("stage4Date")
    @Expose
    private String stage4date;
    @SerializedName("stage4Status")
    @Expose
    private String stage4status;
    @SerializedName("estimatedDeliveryDate")
    @Expose
    private String estimateddeliverydate;
    @SerializedName("tplRedirectionURL")
    @Expose
    private String tplredirectionurl;
    @SerializedName("stageLevel")
    @Expose
    private String stagelevel;
    @SerializedName("trackImageURL")
    @Expose
    private String trackimageurl;
    @SerializedName("envioNo")
    @Expose
    private String enviono;
    /**
     * quantity and price are primitives, so a missing JSON key leaves 0 and 0.0 rather than null.
     * A caller cannot tell an absent value from a real zero.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("imageURL")
    @Expose
    private String imageurl;
    @SerializedName("productName")
    @Expose
    private String productname;
    @SerializedName("orderNo")
    @Expose
    private String orderno;
    @SerializedName("eventId")
    @Expose
    private String eventid;
    @SerializedName("boughtFor")
    @Expose
    private String boughtfor;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("dateofPurchase")
    @Expose
    private String dateofpurchase;
    @SerializedName("pedidoNo")
    @Expose
    private String pedidono;

    /**
     * The accessors do no validation, so null and empty strings pass through unchanged in both
     * directions.
     */
    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public String getStage3status() {
        return stage3status;
    }

    public void setStage3status(String stage3status) {
        this.stage3status = stage3status;
    }

    public String getStage2status() {
        return stage2status;
    }

    public void setStage2status(String stage2status) {
        this.stage2status = stage2status;
    }

    public String getStage1status() {
        return stage1status;
    }

    public void setStage1status(String stage1status) {
        this.stage1status = stage1status;
    }

    public String getStage3date() {
        return stage3date;
    }

    public void setStage3date(String stage3date) {
        this.stage3date = stage3date;
    }

    public String getStage2date() {
        return stage2date;
    }

    public void setStage2date(String stage2date) {
        this.stage2date = stage2date;
    }

    public String getStage1date() {
        return stage1date;
    }

    public void setStage1date(String stage1date) {
        this.stage1date = stage1date;
    }

    public String getEstimateddeliverydate() {
        return estimateddeliverydate;
    }

    public void setEstimateddeliverydate(String estimateddeliverydate) {
        this.estimateddeliverydate = estimateddeliverydate;
    }

    public String getTplredirectionurl() {
        return tplredirectionurl;
    }

    public void setTplredirectionurl(String tplredirectionurl) {
        this.tplredirectionurl = tplredirectionurl;
    }

    public String getStagelevel() {
        return stagelevel;
    }

    public void setStagelevel(String stagelevel) {
        this.stagelevel = stagelevel;
    }

    public String getTrackimageurl() {
        return trackimageurl;
    }

    public void setTrackimageurl(String trackimageurl) {
        this.trackimageurl = trackimageurl;
    }

    public String getEnviono() {
        return enviono;
    }

    public void setEnviono(String enviono) {
        this.enviono = enviono;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getBoughtfor() {
        return boughtfor;
    }

    public void setBoughtfor(String boughtfor) {
        this.boughtfor = boughtfor;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDateofpurchase() {
        return dateofpurchase;
    }

    public void setDateofpurchase(String dateofpurchase) {
        this.dateofpurchase = dateofpurchase;
    }

    public String getPedidono() {
        return pedidono;
    }

    public void setPedidono(String pedidono) {
        this.pedidono = pedidono;
    }

    public String getStage4date() {
        return stage4date;
    }

    public void setStage4date(String stage4date) {
        this.stage4date = stage4date;
    }

    public String getStage4status() {
        return stage4status;
    }

    public void setStage4status(String stage4status) {
        this.stage4status = stage4status;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which is true because only
     * strings, an int and a double are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The no-arg constructor leaves every field at its Java default. Gson uses a no-arg
     * constructor like this one when it is present.
     */
    public OrderTrackInfo() {
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor must read in exactly the
     * same order and with the same types, because a Parcel stores no field names. writeString
     * accepts null, so absent strings survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deliverystatus);
        dest.writeString(this.stage3status);
        dest.writeString(this.stage2status);
        dest.writeString(this.stage1status);
        dest.writeString(this.stage3date);
        dest.writeString(this.stage2date);
        dest.writeString(this.stage1date);
        dest.writeString(this.stage4date);
        dest.writeString(this.stage4status);
        dest.writeString(this.estimateddeliverydate);
        dest.writeString(this.tplredirectionurl);
        dest.writeString(this.stagelevel);
        dest.writeString(this.trackimageurl);
        dest.writeString(this.enviono);
        // quantity sits as an int between enviono and imageurl. For example, a quantity of 2 and a
        // price of 499.5 come back as 2 and 499.5 only because readInt and readDouble are called
        // at the matching positions. Reading either value with a different method, or moving it,
        // would shift every later value.
        dest.writeInt(this.quantity);
        dest.writeString(this.imageurl);
        dest.writeString(this.productname);
        dest.writeString(this.orderno);
        dest.writeString(this.eventid);
        dest.writeString(this.boughtfor);
        dest.writeDouble(this.price);
        dest.writeString(this.dateofpurchase);
        dest.writeString(this.pedidono);
    }

    /**
     * Mirrors writeToParcel line for line. A new field has to be added at the same position in
     * both methods. The constructor is protected, so code outside the package and its subclasses
     * rebuilds instances through CREATOR.
     */
    protected OrderTrackInfo(Parcel in) {
        this.deliverystatus = in.readString();
        this.stage3status = in.readString();
        this.stage2status = in.readString();
        this.stage1status = in.readString();
        this.stage3date = in.readString();
        this.stage2date = in.readString();
        this.stage1date = in.readString();
        this.stage4date = in.readString();
        this.stage4status = in.readString();
        this.estimateddeliverydate = in.readString();
        this.tplredirectionurl = in.readString();
        this.stagelevel = in.readString();
        this.trackimageurl = in.readString();
        this.enviono = in.readString();
        this.quantity = in.readInt();
        this.imageurl = in.readString();
        this.productname = in.readString();
        this.orderno = in.readString();
        this.eventid = in.readString();
        this.boughtfor = in.readString();
        this.price = in.readDouble();
        this.dateofpurchase = in.readString();
        this.pedidono = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling, so
     * renaming it breaks reconstruction. newArray returns an array of the requested size filled
     * with nulls.
     */
    public static final Parcelable.Creator<OrderTrackInfo> CREATOR = new Parcelable.Creator<OrderTrackInfo>() {
        @Override
        public OrderTrackInfo createFromParcel(Parcel source) {
            return new OrderTrackInfo(source);
        }

        @Override
        public OrderTrackInfo[] newArray(int size) {
            return new OrderTrackInfo[size];
        }
    };
}
