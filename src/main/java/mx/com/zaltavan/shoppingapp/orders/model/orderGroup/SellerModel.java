/*
 * Carries the seller, shipping and rating details of one order and lets Android pass them between
 * components as a Parcelable. The no-argument constructor leaves every field null or false, and
 * callers fill it through setters. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * two sequences are a paired contract: adding, removing or reordering a field in one requires the
 * identical change in the other.
 */
package mx.com.zaltavan.shoppingapp.orders.model.orderGroup;

import android.os.Parcel;
import android.os.Parcelable;

public class SellerModel implements Parcelable{


    /**
     * Every field below is parcelled, so a new field needs a matching write and read at the same
     * position in both sequences.
     */
    private String url;
    private String id;
    private String name;
    private String shippingCarrier;
    private String thirdPartyLink;
    private String thirdPartyNumber;
    private String skuId;
    private String message;
    private String fullDestination;
    private String destination;
    private String eventnumber;

    public String getThirdPartyNumber() {
        return thirdPartyNumber;
    }

    public void setThirdPartyNumber(String thirdPartyNumber) {
        this.thirdPartyNumber = thirdPartyNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Comentarios de la orden */
    private String comment;

    /** Rating de la orden */
    private Double rating;


    /** True cuando ya se rateo al vendedor, false en otro caso. */
    private boolean isRateSeller;

    /**
     * Declared before offerId, sellerSkuId and sellerOperatorId, but parcelled after them: the
     * parcel order is sellerOperatorId, sellerSkuId, sellerId, offerId.
     */
    private String sellerId;

    private String offerId;

    private String sellerSkuId;

    private String sellerOperatorId;

    /**
     * Constructor del modelo.
     */
    public SellerModel() {
        //Do Nothing
    }


    public String getShippingCarrier() {
        return shippingCarrier;
    }

    public void setShippingCarrier(String shippingCarrier) {
        this.shippingCarrier = shippingCarrier;
    }

    public String getThirdPartyLink() {
        return thirdPartyLink;
    }

    public void setThirdPartyLink(String thirdPartyLink) {
        this.thirdPartyLink = thirdPartyLink;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFullDestination(String fullDestination){
        this.fullDestination = fullDestination;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setEventnumber(String eventnumber) {
        this.eventnumber = eventnumber;
    }

    public String getComment(){
        return this.comment;
    }

    public void setComment(String comment){
        this.comment = comment;
    }

    public Double getRating(){
        return this.rating;
    }

    public void setRating(Double rating){
        this.rating = rating;
    }

    /**
     * Backed by the isRateSeller flag, which is parcelled as a single byte.
     */
    public boolean isRateSeller() {
        return isRateSeller;
    }

    public void setRateSeller(boolean rateSeller) {
        isRateSeller = rateSeller;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no field names, only position, so this order is the layout that
        // SellerModel(Parcel) must replay exactly.
        dest.writeString(this.url);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.shippingCarrier);
        dest.writeString(this.thirdPartyLink);
        dest.writeString(this.thirdPartyNumber);
        dest.writeString(this.skuId);
        dest.writeString(this.message);
        dest.writeString(this.fullDestination);
        dest.writeString(this.destination);
        dest.writeString(this.eventnumber);
        dest.writeString(this.comment);
        // writeValue stores a type tag before the number, so a null rating survives the round trip
        // instead of failing on unboxing.
        dest.writeValue(this.rating);
        // Parcel is written with a byte here, true as 1 and false as 0.
        dest.writeByte(this.isRateSeller ? (byte) 1 : (byte) 0);
        // These four go out in a different order from their declarations; the reading constructor
        // mirrors this order, not the declaration order.
        dest.writeString(this.sellerOperatorId);
        dest.writeString(this.sellerSkuId);
        dest.writeString(this.sellerId);
        dest.writeString(this.offerId);
    }

    /**
     * Reads each value at the position writeToParcel wrote it; one skipped or swapped read would
     * shift every later field, for example putting the comment into eventnumber.
     */
    protected SellerModel(Parcel in) {
        this.url = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.shippingCarrier = in.readString();
        this.thirdPartyLink = in.readString();
        this.thirdPartyNumber = in.readString();
        this.skuId = in.readString();
        this.message = in.readString();
        this.fullDestination = in.readString();
        this.destination = in.readString();
        this.eventnumber = in.readString();
        this.comment = in.readString();
        // The Double class loader lets readValue rebuild the tagged value; a null rating comes
        // back as null.
        this.rating = (Double) in.readValue(Double.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1 written for a rated seller.
        this.isRateSeller = in.readByte() != 0;
        // Same order as written in writeToParcel
        this.sellerOperatorId = in.readString();
        this.sellerSkuId = in.readString();
        this.sellerId = in.readString();
        this.offerId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, so it must
     * keep this name and modifiers.
     */
    public static final Parcelable.Creator<SellerModel> CREATOR = new Parcelable.Creator<SellerModel>() {
        @Override
        public SellerModel createFromParcel(Parcel source) {
            return new SellerModel(source);
        }

        @Override
        public SellerModel[] newArray(int size) {
            // Returns an array whose slots are all null, which the framework fills in afterwards.
            return new SellerModel[size];
        }
    };
}
