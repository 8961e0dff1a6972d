/*
 * Describes one payment on an order as it arrives in JSON: status and messages, payment-group
 * method and type, card data, a reference, an amount, an email and a PDF link, all held as
 * Strings. Gson fills the fields through the keys in @SerializedName after creating the object
 * with the no-argument constructor. Android moves the object between components through
 * writeToParcel, the Parcel constructor and CREATOR, which Orderdetails also relies on for its
 * single and array payment fields. No field is checked or converted, so any of them may be null or
 * hold whatever text the server sent.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paymentdetails implements Parcelable {

    /**
     * Every field here is a String, so the parcel code needs only writeString and readString; a
     * field of another type would need a matching typed call on both sides.
     */
    @SerializedName("estatus")
    @Expose
    private String estatus;
    /**
     * Message fields are stored and parceled as received, with no change or formatting in this
     * class.
     */
    @SerializedName("paymentMessage")
    @Expose
    private String paymentmessage;
    @SerializedName("openPayCommissionMessage")
    @Expose
    private String openpaycommissionmessage;
    /**
     * The JSON key is matched character for character, so this field is filled only when the
     * server sends exactly "openPayExiryMessage"; the getter and setter carry the same spelling.
     */
    @SerializedName("openPayExiryMessage")
    @Expose
    private String openpayexirymessage;
    /**
     * Kept as raw text; this class parses no dates, so callers must parse it in the server's
     * format themselves.
     */
    @SerializedName("openPayExpiryDateAndTime")
    @Expose
    private String openpayexpirydateandtime;
    @SerializedName("paymentGroupMethod")
    @Expose
    private String paymentgroupmethod;
    /**
     * Month and year arrive as separate Strings next to expirydate; this class neither combines
     * nor compares them.
     */
    @SerializedName("cardExpMonth")
    @Expose
    private String cardexpmonth;
    @SerializedName("cardExpYear")
    @Expose
    private String cardexpyear;
    @SerializedName("expiryDate")
    @Expose
    private String expirydate;
    @SerializedName("cieBancomerReference")
    @Expose
    private String ciebancomerreference;
    @SerializedName("cardType")
    @Expose
    private String cardtype;
    /**
     * Kept as a plain String like the other fields and written to the parcel unchanged.
     */
    @SerializedName("creditCardNumber")
    @Expose
    private String creditcardnumber;
    @SerializedName("paymentGrpType")
    @Expose
    private String paymentgrptype;

    /**
     * A String, so Gson stores a JSON number as its text, e.g. 150.5 becomes "150.5", and callers
     * parse it themselves; Orderdetails.ordertotal, by contrast, is a Double.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("userEmail")
    @Expose
    private String userEmail;

    /**
     * The parcel places userEmail, urlPDF and amount last, in an order different from this field
     * list, so declaration order is no guide to the parcel layout.
     */
    @SerializedName("urlPDF")
    @Expose
    private String urlPDF;
    /**
     * 
     * @return
     *     The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 
     * @return
     *     The urlPDF
     */
    public String getUrlPDF() {
        return urlPDF;
    }

    /**
     * 
     * @param urlPDF
     *     The urlPDF
     */
    public void setUrlPDF(String urlPDF) {
        this.urlPDF = urlPDF;
    }

    /**
     *
     * @return
     * The estatus
     */
    public String getEstatus() {
        return estatus;
    }

    /**
     *
     * @param estatus
     * The estatus
     */
    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    /**
     *
     * @return
     * The paymentmessage
     */
    public String getPaymentmessage() {
        return paymentmessage;
    }

    /**
     *
     * @param paymentmessage
     * The paymentMessage
     */
    public void setPaymentmessage(String paymentmessage) {
        this.paymentmessage = paymentmessage;
    }

    /**
     *
     * @return
     * The openpaycommissionmessage
     */
    public String getOpenpaycommissionmessage() {
        return openpaycommissionmessage;
    }

    /**
     *
     * @param openpaycommissionmessage
     * The openPayCommissionMessage
     */
    public void setOpenpaycommissionmessage(String openpaycommissionmessage) {
        this.openpaycommissionmessage = openpaycommissionmessage;
    }

    /**
     *
     * @return
     * The openpayexirymessage
     */
    public String getOpenpayexirymessage() {
        return openpayexirymessage;
    }

    /**
     *
     * @param openpayexirymessage
     * The openPayExiryMessage
     */
    public void setOpenpayexirymessage(String openpayexirymessage) {
        this.openpayexirymessage = openpayexirymessage;
    }

    /**
     *
     * @return
     * The openpayexpirydateandtime
     */
    public String getOpenpayexpirydateandtime() {
        return openpayexpirydateandtime;
    }

    /**
     *
     * @param openpayexpirydateandtime
     * The openPayExpiryDateAndTime
     */
    public void setOpenpayexpirydateandtime(String openpayexpirydateandtime) {
        this.openpayexpirydateandtime = openpayexpirydateandtime;
    }

    /**
     *
     * @return
     * The paymentgroupmethod
     */
    public String getPaymentgroupmethod() {
        return paymentgroupmethod;
    }

    /**
     *
     * @param paymentgroupmethod
     * The paymentGroupMethod
     */
    public void setPaymentgroupmethod(String paymentgroupmethod) {
        this.paymentgroupmethod = paymentgroupmethod;
    }

    /**
     *
     * @return
     * The cardexpmonth
     */
    public String getCardexpmonth() {
        return cardexpmonth;
    }

    /**
     *
     * @param cardexpmonth
     * The cardExpMonth
     */
    public void setCardexpmonth(String cardexpmonth) {
        this.cardexpmonth = cardexpmonth;
    }

    /**
     *
     * @return
     * The cardexpyear
     */
    public String getCardexpyear() {
        return cardexpyear;
    }

    /**
     *
     * @param cardexpyear
     * The cardExpYear
     */
    public void setCardexpyear(String cardexpyear) {
        this.cardexpyear = cardexpyear;
    }

    /**
     *
     * @return
     * The expirydate
     */
    public String getExpirydate() {
        return expirydate;
    }

    /**
     *
     * @param expirydate
     * The expiryDate
     */
    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    /**
     *
     * @return
     * The ciebancomerreference
     */
    public String getCiebancomerreference() {
        return ciebancomerreference;
    }

    /**
     *
     * @param ciebancomerreference
     * The cieBancomerReference
     */
    public void setCiebancomerreference(String ciebancomerreference) {
        this.ciebancomerreference = ciebancomerreference;
    }

    /**
     *
     * @return
     * The cardtype
     */
    public String getCardtype() {
        return cardtype;
    }

    /**
     *
     * @param cardtype
     * The cardType
     */
    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    /**
     *
     * @return
     * The creditcardnumber
     */
    public String getCreditcardnumber() {
        return creditcardnumber;
    }

    /**
     *
     * @param creditcardnumber
     * The creditCardNumber
     */
    public void setCreditcardnumber(String creditcardnumber) {
        this.creditcardnumber = creditcardnumber;
    }

    /**
     *
     * @return
     * The paymentgrptype
     */
    public String getPaymentgrptype() {
        return paymentgrptype;
    }

    /**
     *
     * @param paymentgrptype
     * The paymentGrpType
     */
    public void setPaymentgrptype(String paymentgrptype) {
        this.paymentgrptype = paymentgrptype;
    }

    
    /**
     * @return the userEmail
     */
    public String getUserEmail() {
        return userEmail;
    }

    /**
     * @param userEmail the userEmail to set
     */
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sixteen strings are written in a fixed order. A field added here needs a matching read at
     * the same position in the Parcel constructor, or every later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.estatus);
        dest.writeString(this.paymentmessage);
        dest.writeString(this.openpaycommissionmessage);
        dest.writeString(this.openpayexirymessage);
        dest.writeString(this.openpayexpirydateandtime);
        dest.writeString(this.paymentgroupmethod);
        dest.writeString(this.cardexpmonth);
        dest.writeString(this.cardexpyear);
        dest.writeString(this.expirydate);
        dest.writeString(this.ciebancomerreference);
        dest.writeString(this.cardtype);
        dest.writeString(this.creditcardnumber);
        dest.writeString(this.paymentgrptype);
        dest.writeString(this.userEmail);
        dest.writeString(this.urlPDF);
        dest.writeString(this.amount);
    }

    /**
     * Gson uses this no-argument constructor to create instances before assigning the JSON values.
     */
    public Paymentdetails() {
    }

    /**
     * Protected so that only CREATOR and subclasses build from a Parcel; a null written by
     * writeString reads back as null here.
     */
    protected Paymentdetails(Parcel in) {
        this.estatus = in.readString();
        this.paymentmessage = in.readString();
        this.openpaycommissionmessage = in.readString();
        this.openpayexirymessage = in.readString();
        this.openpayexpirydateandtime = in.readString();
        this.paymentgroupmethod = in.readString();
        this.cardexpmonth = in.readString();
        this.cardexpyear = in.readString();
        this.expirydate = in.readString();
        this.ciebancomerreference = in.readString();
        this.cardtype = in.readString();
        this.creditcardnumber = in.readString();
        this.paymentgrptype = in.readString();
        this.userEmail = in.readString();
        this.urlPDF = in.readString();
        this.amount = in.readString();
    }

    /**
     * Android finds this by its exact name CREATOR; Orderdetails passes it to createTypedArray for
     * the payment array, and readParcelable locates it by reflection for the single payment
     * fields.
     */
    public static final Parcelable.Creator<Paymentdetails> CREATOR = new Parcelable.Creator<Paymentdetails>() {
        @Override
        public Paymentdetails createFromParcel(Parcel source) {
            return new Paymentdetails(source);
        }

        @Override
        public Paymentdetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills it.
            return new Paymentdetails[size];
        }
    };
}
