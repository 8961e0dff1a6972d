/*
 * Models one gift-registry item as received from a JSON service and lets it move between Android
 * components as a Parcel. Gson fills the annotated fields from the JSON keys named in
 * @SerializedName. Most of them are strings; price, salePrice, quantity and isFavourite are
 * primitives, listPrice is a nullable Double, and guestInfo and purchaseInfo are nested objects.
 * writeToParcel and the Parcel constructor copy those same serialized fields in one shared
 * sequence. The three transient fields (addressName, categoryName, isChecked) hold screen-side
 * state that both Gson and parceling skip, so they start null or false after either path.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemInfo implements Parcelable {

    /**
     * The framework entry point for unparceling. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates a null-filled array.
     */
    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel in) {
            return new ItemInfo(in);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };
    @Expose
    @SerializedName("guestInfo")
    private GuestInfo guestinfo;
    @Expose
    @SerializedName("eventRecipientIndex")
    private String eventrecipientindex;
    @Expose
    @SerializedName("deliveryStatus")
    private String deliverystatus;
    @Expose
    @SerializedName("texture")
    private String texture;
    @Expose
    @SerializedName("material")
    private String material;
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("departmentId")
    private String departmentid;
    @Expose
    @SerializedName("productType")
    private String producttype;
    @Expose
    @SerializedName("addressId")
    private String addressid;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("bonusMessage")
    private String bonusmessage;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * This string comes from the JSON and is separate from the transient isChecked boolean below.
     * Setting one never updates the other.
     */
    @Expose
    @SerializedName("itemChecked")
    private String itemchecked;
    @Expose
    @SerializedName("reasonForCancelorReturn")
    private String reasonforcancelorreturn;
    @Expose
    @SerializedName("cancelAmount")
    private String cancelamount;
    @Expose
    @SerializedName("refundAmount")
    private String refundamount;
    @Expose
    @SerializedName("authCode")
    private String authcode;
    @Expose
    @SerializedName("terminalNumber")
    private String terminalnumber;
    @Expose
    @SerializedName("tiendaNumber")
    private String tiendanumber;
    @Expose
    @SerializedName("tiendaName")
    private String tiendaName;
    @Expose
    @SerializedName("purchaseTicketId")
    private String purchaseticketid;
    @Expose
    @SerializedName("purchasedDate")
    private String purchaseddate;
    @Expose
    @SerializedName("pedidoNo")
    private String pedidono;
    @Expose
    @SerializedName("messageInfo")
    private String messageinfo;
    @Expose
    @SerializedName("bonusInfo")
    private String bonusinfo;
    @Expose
    @SerializedName("modeofDelivery")
    private String modeofdelivery;
    /**
     * A primitive, so a JSON document without a price key leaves 0.0 here rather than null.
     */
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("imageURL")
    private String imageurl;
    @Expose
    @SerializedName("actionType")
    private String actiontype;
    @Expose
    @SerializedName("purchaseItemId")
    private String purchaseitemid;
    @Expose
    @SerializedName("availability")
    private String availability;
    /**
     * A primitive boolean, so JSON without isFavourite leaves it false.
     */
    @Expose
    @SerializedName("isFavourite")
    private boolean isfavourite;
    @Expose
    @SerializedName("skuId")
    private String skuid;
    @Expose
    @SerializedName("giftItemId")
    private String giftitemid;
    @Expose
    @SerializedName("catalogRedirectionURL")
    private String catalogredirectionurl;
    /**
     * A boxed Double, unlike price and salePrice, so an absent list price stays null. Parceling
     * uses writeValue and readValue, which carry that null through.
     */
    @Expose
    @SerializedName("listPrice")
    private Double listprice;
    /**
     * A primitive double exposed through a Double getter and two setter overloads. The stored
     * value can never be null; a missing key leaves 0.0.
     */
    @Expose
    @SerializedName("salePrice")
    private double saleprice;
    @Expose
    @SerializedName("deliveryType")
    private String deliverytype;
    @Expose
    @SerializedName("deliveryMode")
    private String deliverymode;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("displayName")
    private String displayname;
    /**
     * Arrives as a string, unlike the int quantity below, so any numeric use has to parse it
     * first.
     */
    @Expose
    @SerializedName("quantityAvailable")
    private String quantityavailable;
    /**
     * A primitive int, so it is 0 when the JSON has no quantity key.
     */
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("purchaseInfo")
    private PurchaseInfo purchaseInfo;
    @Expose
    @SerializedName("deliveryAddress")
    private String deliveryAddress;

    /**
     * Transient: Gson neither reads nor writes these, and writeToParcel does not copy them. A
     * parceled copy therefore comes back with addressName and categoryName null and isChecked
     * false.
     */
    transient String addressName;
    transient String categoryName;
    transient boolean isChecked;

    /**
     * Sets isChecked to false explicitly, which matches the field default. Gson uses this
     * no-argument constructor when it builds instances from JSON.
     */
    public ItemInfo() {
        this.isChecked = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each read consumes bytes from
     * the current parcel position, so a single mismatch shifts every later field. The transient
     * fields are not read; apart from the reset of isChecked, they stay at their defaults.
     */
    protected ItemInfo(Parcel in) {
        this.isChecked = false;
        // A nested parcelable: the GuestInfo class loader lets the framework locate its CREATOR. A
        // null written on the other side comes back as null.
        guestinfo = in.readParcelable(GuestInfo.class.getClassLoader());
        eventrecipientindex = in.readString();
        deliverystatus = in.readString();
        texture = in.readString();
        material = in.readString();
        size = in.readString();
        color = in.readString();
        departmentid = in.readString();
        producttype = in.readString();
        addressid = in.readString();
        status = in.readString();
        bonusmessage = in.readString();
        name = in.readString();
        itemchecked = in.readString();
        reasonforcancelorreturn = in.readString();
        cancelamount = in.readString();
        refundamount = in.readString();
        authcode = in.readString();
        terminalnumber = in.readString();
        tiendanumber = in.readString();
        tiendaName = in.readString();
        purchaseticketid = in.readString();
        purchaseddate = in.readString();
        pedidono = in.readString();
        messageinfo = in.readString();
        bonusinfo = in.readString();
        modeofdelivery = in.readString();
        price = in.readDouble();
        imageurl = in.readString();
        actiontype = in.readString();
        purchaseitemid = in.readString();
        availability = in.readString();
        // The boolean is stored as a byte, written as 1 or 0, and any non-zero byte reads back as
        // true.
        isfavourite = in.readByte() != 0;
        skuid = in.readString();
        giftitemid = in.readString();
        catalogredirectionurl = in.readString();
        // readValue returns an Object that is either null or the Double written by writeValue,
        // hence the cast.
        listprice = (Double) in.readValue(Double.class.getClassLoader());
        saleprice = in.readDouble();
        deliverytype = in.readString();
        deliverymode = in.readString();
        desc = in.readString();
        displayname = in.readString();
        quantityavailable = in.readString();
        quantity = in.readInt();
        image = in.readString();
        // The same nested-parcelable pattern as guestinfo, here for the purchase details.
        purchaseInfo = in.readParcelable(PurchaseInfo.class.getClassLoader());
        deliveryAddress = in.readString();
    }

    public String getAddressName() {
        return addressName;
    }

    /**
     * Stored only in memory. A value set here is lost when the object is parceled or parsed again
     * from JSON.
     */
    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    /**
     * Follows the same transient rule as addressName.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Overloads setSaleprice(Double) below. A primitive argument selects this version and a boxed
     * argument selects the other.
     */
    public void setSaleprice(double saleprice) {
        this.saleprice = saleprice;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public GuestInfo getGuestinfo() {
        return guestinfo;
    }

    public void setGuestinfo(GuestInfo guestinfo) {
        this.guestinfo = guestinfo;
    }

    public String getEventrecipientindex() {
        return eventrecipientindex;
    }

    public void setEventrecipientindex(String eventrecipientindex) {
        this.eventrecipientindex = eventrecipientindex;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBonusmessage() {
        return bonusmessage;
    }

    public void setBonusmessage(String bonusmessage) {
        this.bonusmessage = bonusmessage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemchecked() {
        return itemchecked;
    }

    public void setItemchecked(String itemchecked) {
        this.itemchecked = itemchecked;
    }

    public String getReasonforcancelorreturn() {
        return reasonforcancelorreturn;
    }

    public void setReasonforcancelorreturn(String reasonforcancelorreturn) {
        this.reasonforcancelorreturn = reasonforcancelorreturn;
    }

    public String getCancelamount() {
        return cancelamount;
    }

    public void setCancelamount(String cancelamount) {
        this.cancelamount = cancelamount;
    }

    public String getRefundamount() {
        return refundamount;
    }

    public void setRefundamount(String refundamount) {
        this.refundamount = refundamount;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getTerminalnumber() {
        return terminalnumber;
    }

    public void setTerminalnumber(String terminalnumber) {
        this.terminalnumber = terminalnumber;
    }

    public String getTiendanumber() {
        return tiendanumber;
    }

    public void setTiendanumber(String tiendanumber) {
        this.tiendanumber = tiendanumber;
    }

    public String getPurchaseticketid() {
        return purchaseticketid;
    }

    public void setPurchaseticketid(String purchaseticketid) {
        this.purchaseticketid = purchaseticketid;
    }

    public String getPurchaseddate() {
        return purchaseddate;
    }

    public void setPurchaseddate(String purchaseddate) {
        this.purchaseddate = purchaseddate;
    }

    public String getPedidono() {
        return pedidono;
    }

    public void setPedidono(String pedidono) {
        this.pedidono = pedidono;
    }

    public String getMessageinfo() {
        return messageinfo;
    }

    public void setMessageinfo(String messageinfo) {
        this.messageinfo = messageinfo;
    }

    public String getBonusinfo() {
        return bonusinfo;
    }

    public void setBonusinfo(String bonusinfo) {
        this.bonusinfo = bonusinfo;
    }

    public String getModeofdelivery() {
        return modeofdelivery;
    }

    public void setModeofdelivery(String modeofdelivery) {
        this.modeofdelivery = modeofdelivery;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getPurchaseitemid() {
        return purchaseitemid;
    }

    public void setPurchaseitemid(String purchaseitemid) {
        this.purchaseitemid = purchaseitemid;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public boolean isIsfavourite() {
        return isfavourite;
    }

    public void setIsfavourite(boolean isfavourite) {
        this.isfavourite = isfavourite;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getGiftitemid() {
        return giftitemid;
    }

    public void setGiftitemid(String giftitemid) {
        this.giftitemid = giftitemid;
    }

    public String getCatalogredirectionurl() {
        return catalogredirectionurl;
    }

    public void setCatalogredirectionurl(String catalogredirectionurl) {
        this.catalogredirectionurl = catalogredirectionurl;
    }

    /**
     * Can return null when the JSON lacked listPrice, unlike getSaleprice, which cannot.
     */
    public Double getListprice() {
        return listprice;
    }

    public void setListprice(Double listprice) {
        this.listprice = listprice;
    }

    /**
     * Boxes the primitive field, so callers always get a non-null Double, which is 0.0 when
     * salePrice was missing.
     */
    public Double getSaleprice() {
        return saleprice;
    }

    /**
     * Unboxes the argument into the primitive field. Passing null throws NullPointerException, so
     * a caller holding a possibly null value has to check it first.
     */
    public void setSaleprice(Double converter) {
        this.saleprice = converter;
    }

    public String getDeliverytype() {
        return deliverytype;
    }

    public void setDeliverytype(String deliverytype) {
        this.deliverytype = deliverytype;
    }

    public String getDeliverymode() {
        return deliverymode;
    }

    public void setDeliverymode(String deliverymode) {
        this.deliverymode = deliverymode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getQuantityavailable() {
        return quantityavailable;
    }

    public void setQuantityavailable(String quantityavailable) {
        this.quantityavailable = quantityavailable;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTiendaName() {
        return tiendaName;
    }

    public void setTiendaName(String tiendaName) {
        this.tiendaName = tiendaName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Reads the transient selection flag, not the itemChecked string from the JSON.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Changes only the in-memory flag. It is not sent through Gson and does not survive a Parcel
     * round trip.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every serialized field in a sequence that matches the Parcel constructor field for
     * field, so a new field must go into both at the same position. flags is passed on to the two
     * nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's own data, so readParcelable
        // can find the matching CREATOR, and a null object is recorded as null.
        dest.writeParcelable(guestinfo, flags);
        dest.writeString(eventrecipientindex);
        dest.writeString(deliverystatus);
        dest.writeString(texture);
        dest.writeString(material);
        dest.writeString(size);
        dest.writeString(color);
        dest.writeString(departmentid);
        dest.writeString(producttype);
        dest.writeString(addressid);
        dest.writeString(status);
        dest.writeString(bonusmessage);
        dest.writeString(name);
        dest.writeString(itemchecked);
        dest.writeString(reasonforcancelorreturn);
        dest.writeString(cancelamount);
        dest.writeString(refundamount);
        dest.writeString(authcode);
        dest.writeString(terminalnumber);
        dest.writeString(tiendanumber);
        dest.writeString(tiendaName);
        dest.writeString(purchaseticketid);
        dest.writeString(purchaseddate);
        dest.writeString(pedidono);
        dest.writeString(messageinfo);
        dest.writeString(bonusinfo);
        dest.writeString(modeofdelivery);
        dest.writeDouble(price);
        dest.writeString(imageurl);
        dest.writeString(actiontype);
        dest.writeString(purchaseitemid);
        dest.writeString(availability);
        dest.writeByte((byte) (isfavourite ? 1 : 0));
        dest.writeString(skuid);
        dest.writeString(giftitemid);
        dest.writeString(catalogredirectionurl);
        // writeValue tags the value with its type, so a null listprice is written as a null marker
        // rather than needing a primitive.
        dest.writeValue(listprice);
        dest.writeDouble(saleprice);
        dest.writeString(deliverytype);
        dest.writeString(deliverymode);
        dest.writeString(desc);
        dest.writeString(displayname);
        dest.writeString(quantityavailable);
        dest.writeInt(quantity);
        dest.writeString(image);
        dest.writeParcelable(purchaseInfo, flags);
        // deliveryAddress is written last and read last in the constructor, which keeps the two
        // sequences aligned.
        dest.writeString(deliveryAddress);
    }
}
