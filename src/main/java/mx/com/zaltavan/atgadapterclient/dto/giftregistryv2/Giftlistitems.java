/*
 * Models one gift-list item for two mechanisms. Gson maps each field to the camelCase JSON key
 * named in @SerializedName. @Expose keeps the field included when Gson is set to skip unannotated
 * fields. For Android, writeToParcel writes all eighteen fields, seventeen strings and one int, in
 * declaration order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Getter and setter names follow the lowercase field names, not the JSON keys.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Giftlistitems implements Parcelable {

    @SerializedName("smallImageURL")
    @Expose
    private String smallimageurl;
    @SerializedName("largeImageURL")
    @Expose
    private String largeimageurl;
    @SerializedName("thumbnailImageURL")
    @Expose
    private String thumbnailimageurl;
    @SerializedName("departmentName")
    @Expose
    private String departmentname;
    @SerializedName("departmentId")
    @Expose
    private String departmentid;
    @SerializedName("productType")
    @Expose
    private String producttype;
    @SerializedName("channelType")
    @Expose
    private String channeltype;
    /**
     * Kept as the raw JSON text; no date parsing happens here.
     */
    @SerializedName("createdDate")
    @Expose
    private String createddate;
    @SerializedName("giftType")
    @Expose
    private String gifttype;
    @SerializedName("favoriteChoice")
    @Expose
    private String favoritechoice;
    /**
     * Price and desired quantity are Strings, so any arithmetic needs the caller to parse them; a
     * missing JSON key leaves them null.
     */
    @SerializedName("unitPrice")
    @Expose
    private String unitprice;
    @SerializedName("quantityDesired")
    @Expose
    private String quantitydesired;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("displayName")
    @Expose
    private String displayname;
    @SerializedName("siteId")
    @Expose
    private String siteid;
    /**
     * The only primitive field, so it cannot be null. A missing JSON key leaves it 0, which looks
     * the same as an explicit 0.
     */
    @SerializedName("eventRecipientIndex")
    @Expose
    private int eventrecipientindex;
    @SerializedName("skuId")
    @Expose
    private String skuid;
    @SerializedName("giftListItemId")
    @Expose
    private String giftlistitemid;

    public String getSmallimageurl() {
        return smallimageurl;
    }

    public void setSmallimageurl(String smallimageurl) {
        this.smallimageurl = smallimageurl;
    }

    public String getLargeimageurl() {
        return largeimageurl;
    }

    public void setLargeimageurl(String largeimageurl) {
        this.largeimageurl = largeimageurl;
    }

    public String getThumbnailimageurl() {
        return thumbnailimageurl;
    }

    public void setThumbnailimageurl(String thumbnailimageurl) {
        this.thumbnailimageurl = thumbnailimageurl;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getGifttype() {
        return gifttype;
    }

    public void setGifttype(String gifttype) {
        this.gifttype = gifttype;
    }

    public String getFavoritechoice() {
        return favoritechoice;
    }

    public void setFavoritechoice(String favoritechoice) {
        this.favoritechoice = favoritechoice;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getQuantitydesired() {
        return quantitydesired;
    }

    public void setQuantitydesired(String quantitydesired) {
        this.quantitydesired = quantitydesired;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public int getEventrecipientindex() {
        return eventrecipientindex;
    }

    public void setEventrecipientindex(int eventrecipientindex) {
        this.eventrecipientindex = eventrecipientindex;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getGiftlistitemid() {
        return giftlistitemid;
    }

    public void setGiftlistitemid(String giftlistitemid) {
        this.giftlistitemid = giftlistitemid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so string fields absent
        // from the JSON stay null through a parcel.
        dest.writeString(this.smallimageurl);
        dest.writeString(this.largeimageurl);
        dest.writeString(this.thumbnailimageurl);
        dest.writeString(this.departmentname);
        dest.writeString(this.departmentid);
        dest.writeString(this.producttype);
        dest.writeString(this.channeltype);
        dest.writeString(this.createddate);
        dest.writeString(this.gifttype);
        dest.writeString(this.favoritechoice);
        dest.writeString(this.unitprice);
        dest.writeString(this.quantitydesired);
        dest.writeString(this.description);
        dest.writeString(this.displayname);
        dest.writeString(this.siteid);
        dest.writeInt(this.eventrecipientindex);
        dest.writeString(this.skuid);
        dest.writeString(this.giftlistitemid);
    }

    public Giftlistitems() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; adding a field means inserting it at the
     * same position in both methods.
     */
    protected Giftlistitems(Parcel in) {
        this.smallimageurl = in.readString();
        this.largeimageurl = in.readString();
        this.thumbnailimageurl = in.readString();
        this.departmentname = in.readString();
        this.departmentid = in.readString();
        this.producttype = in.readString();
        this.channeltype = in.readString();
        this.createddate = in.readString();
        this.gifttype = in.readString();
        this.favoritechoice = in.readString();
        this.unitprice = in.readString();
        this.quantitydesired = in.readString();
        this.description = in.readString();
        this.displayname = in.readString();
        this.siteid = in.readString();
        this.eventrecipientindex = in.readInt();
        this.skuid = in.readString();
        this.giftlistitemid = in.readString();
    }

    /**
     * Parcel helpers such as createTypedArrayList and readParcelable rebuild instances through
     * this static CREATOR field.
     */
    public static final Parcelable.Creator<Giftlistitems> CREATOR = new Parcelable.Creator<Giftlistitems>() {
        @Override
        public Giftlistitems createFromParcel(Parcel source) {
            return new Giftlistitems(source);
        }

        @Override
        public Giftlistitems[] newArray(int size) {
            return new Giftlistitems[size];
        }
    };
}
