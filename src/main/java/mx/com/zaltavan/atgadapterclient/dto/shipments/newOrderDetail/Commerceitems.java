/*
 * Models one purchased item in the new order detail response, with product, SKU, seller and
 * marketplace data, the delivery estimate, promotion flags, cancel status and refund details. Gson
 * maps each field from the key given in @SerializedName. Many keys differ in case from the
 * lowercase field names, so the annotation is what ties the field to the JSON. The nested
 * RefundDetails is built from the "refundDetails" object. Most fields have a getter and a setter.
 * Some, such as the promo description, bonus values and promotion, have only a getter and are set
 * by parsing alone.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Commerceitems {
    @SerializedName("clothingSize")
    @Expose
    private String clothingsize;
    @SerializedName("clothingColor")
    @Expose
    private String clothingcolor;
    @SerializedName("promoDescription")
    @Expose
    private String promoDescription;
    @SerializedName("estimatedDeliveryDate")
    @Expose
    private String estimateddeliverydate;
    @SerializedName("itemStatus")
    @Expose
    private String itemstatus;
    @SerializedName("beneficiaryName")
    @Expose
    private String beneficiaryname;
    /**
     * Primitive boolean, so a reply without "existInCatalog" reads as false, the same as an
     * explicit false; inventorystatus, gwpItem, discountPromo and medPromo behave alike.
     */
    @SerializedName("existInCatalog")
    @Expose
    private boolean existincatalog;
    @SerializedName("pedidoNumber")
    @Expose
    private String pedidonumber;
    @SerializedName("eddNoDateMessage")
    @Expose
    private String eddnodatemessage;
    /**
     * Primitive int, so a missing "quantity" key gives 0.
     */
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("productKey")
    @Expose
    private String productkey;
    @SerializedName("skuImageURL")
    @Expose
    private String skuimageurl;
    @SerializedName("inventoryStatus")
    @Expose
    private boolean inventorystatus;
    @SerializedName("giftRegistryEventNumber")
    @Expose
    private String giftregistryeventnumber;
    @SerializedName("productId")
    @Expose
    private String productid;
    @SerializedName("productType")
    @Expose
    private String producttype;
    /**
     * The gwpItem flag can be changed through setGwpItem; of the other promotion flags only
     * discountPromo has a setter.
     */
    @SerializedName("gwpItem")
    @Expose
    private boolean gwpItem;
    /**
     * Boxed Double, unlike the primitive quantity, so a missing "amount" stays null and must be
     * checked before arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("shippingGroupRefundDetailsId")
    @Expose
    private String shippingGroupRefundDetailsId;
    @SerializedName("smallImage")
    @Expose
    private String smallimage;
    @SerializedName("productDisplayName")
    @Expose
    private String productDisplayName;
    @SerializedName("userEmail")
    @Expose
    private String useremail;
    /**
     * Null when the reply carries no "refundDetails" object; setRefundDetails replaces the whole
     * nested object.
     */
    @SerializedName("refundDetails")
    @Expose
    private RefundDetails refundDetails;
    /**
     * The keys "EDDErrorCode" and "edderrorCode" are kept in two separate fields. Because Gson
     * matches case exactly, getEDDErrorCode and getEdderrorcode each return only the value sent
     * under their own spelling.
     */
    @SerializedName("EDDErrorCode")
    @Expose
    private String EDDErrorCode;
    @SerializedName("userInstruction")
    @Expose
    private String userinstruction;
    /**
     * The key "enableAlertIntlProduct" is stored as internationalSeller and read through
     * getInternationalSeller.
     */
    @SerializedName("enableAlertIntlProduct")
    @Expose
    private boolean internationalSeller;
    @SerializedName("discountPromo")
    @Expose
    private boolean discountPromo;
    @SerializedName("dwBonusMsg")
    @Expose
    private String dwBonusMsg;
    @SerializedName("marketplaceMessage")
    @Expose
    private String marketplacemessage;
    @SerializedName("sellerOperatorId")
    @Expose
    private String selleroperatorid;
    @SerializedName("displayName")
    @Expose
    private String displayname;
    @SerializedName("commerceItemId")
    @Expose
    private String commerceItemId;
    @SerializedName("skuId")
    @Expose
    private String skuid;
    @SerializedName("sellerId")
    @Expose
    private String sellerid;
    @SerializedName("digitalErrorMessage")
    @Expose
    private String digitalerrormessage;
    /**
     * Kept as a String even though the key names an amount, so the value is passed on as sent,
     * without numeric parsing.
     */
    @SerializedName("dWBonusAmount")
    @Expose
    private String dWBonusAmount;
    @SerializedName("sellerName")
    @Expose
    private String sellername;
    @SerializedName("edderrorCode")
    @Expose
    private String edderrorcode;
    @SerializedName("medPromo")
    @Expose
    private boolean medPromo;
    /**
     * On reading, Gson accepts either "sellerSkuId" or "sellerskuid", and if both appear the last
     * one processed wins. On writing it always emits "sellerSkuId".
     */
    @SerializedName(value = "sellerSkuId", alternate = "sellerskuid")
    @Expose
    private String sellerskuid;
    /**
     * Uses the same "somsCancelStatus" key that CanCancelMap reads, here stored per item with a
     * getter and a setter.
     */
    @SerializedName("somsCancelStatus")
    @Expose
    private String somsCancelStatus;

    private String promotion;

    public String getPromotion() {
        return promotion;
    }

    public boolean isMedPromo() {
        return medPromo;
    }

    public boolean isDiscountPromo() {
        return discountPromo;
    }

    public void setDiscountPromo(boolean discountPromo) {
        this.discountPromo = discountPromo;
    }

    public String getPromoDescription() {
        return promoDescription;
    }

    /**
     * Returns the primitive flag, so an absent key yields false rather than null.
     */
    public boolean getInternationalSeller() {
        return internationalSeller;
    }

    public String getdWBonusAmount() {
        return dWBonusAmount;
    }

    public String getSellerskuid() {
        return sellerskuid;
    }

    public void setSellerskuid(String sellerskuid) {
        this.sellerskuid = sellerskuid;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getSelleroperatorid() {
        return selleroperatorid;
    }

    public void setSelleroperatorid(String selleroperatorid) {
        this.selleroperatorid = selleroperatorid;
    }

    public String getSellername() {
        return sellername;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public String getMarketplacemessage() {
        return marketplacemessage;
    }

    public void setMarketplacemessage(String marketplacemessage) {
        this.marketplacemessage = marketplacemessage;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getUserinstruction() {
        return userinstruction;
    }

    public void setUserinstruction(String userinstruction) {
        this.userinstruction = userinstruction;
    }

    public String getUseremail() {
        return useremail;
    }

    public void setUseremail(String useremail) {
        this.useremail = useremail;
    }

    public String getDigitalerrormessage() {
        return digitalerrormessage;
    }

    public void setDigitalerrormessage(String digitalerrormessage) {
        this.digitalerrormessage = digitalerrormessage;
    }

    public String getItemstatus() {
        return itemstatus;
    }

    public void setItemstatus(String itemstatus) {
        this.itemstatus = itemstatus;
    }

    public String getBeneficiaryname() {
        return beneficiaryname;
    }

    public void setBeneficiaryname(String beneficiaryname) {
        this.beneficiaryname = beneficiaryname;
    }

    /**
     * getExistincatalog and isExistincatalog return the same field, as do getInventorystatus and
     * isInventorystatus, so either name can be used.
     */
    public boolean getExistincatalog() {
        return existincatalog;
    }

    public void setExistincatalog(boolean existincatalog) {
        this.existincatalog = existincatalog;
    }

    public String getPedidonumber() {
        return pedidonumber;
    }

    public void setPedidonumber(String pedidonumber) {
        this.pedidonumber = pedidonumber;
    }

    public String getEddnodatemessage() {
        return eddnodatemessage;
    }

    public void setEddnodatemessage(String eddnodatemessage) {
        this.eddnodatemessage = eddnodatemessage;
    }

    public String getClothingsize() {
        return clothingsize;
    }

    public void setClothingsize(String clothingsize) {
        this.clothingsize = clothingsize;
    }

    public String getClothingcolor() {
        return clothingcolor;
    }

    public void setClothingcolor(String clothingcolor) {
        this.clothingcolor = clothingcolor;
    }

    public String getEstimateddeliverydate() {
        return estimateddeliverydate;
    }

    public void setEstimateddeliverydate(String estimateddeliverydate) {
        this.estimateddeliverydate = estimateddeliverydate;
    }

    public String getProductkey() {
        return productkey;
    }

    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    public boolean getInventorystatus() {
        return inventorystatus;
    }

    public void setInventorystatus(boolean inventorystatus) {
        this.inventorystatus = inventorystatus;
    }

    public String getGiftregistryeventnumber() {
        return giftregistryeventnumber;
    }

    public void setGiftregistryeventnumber(String giftregistryeventnumber) {
        this.giftregistryeventnumber = giftregistryeventnumber;
    }

    public String getSmallimage() {
        return smallimage;
    }

    public void setSmallimage(String smallimage) {
        this.smallimage = smallimage;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getSkuimageurl() {
        return skuimageurl;
    }

    public void setSkuimageurl(String skuimageurl) {
        this.skuimageurl = skuimageurl;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getEdderrorcode() {
        return edderrorcode;
    }

    public void setEdderrorcode(String edderrorcode) {
        this.edderrorcode = edderrorcode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public boolean isExistincatalog() {
        return existincatalog;
    }

    public boolean isInventorystatus() {
        return inventorystatus;
    }

    public String getEDDErrorCode() {
        return EDDErrorCode;
    }

    public void setEDDErrorCode(String EDDErrorCode) {
        this.EDDErrorCode = EDDErrorCode;
    }

    public RefundDetails getRefundDetails() {
        return refundDetails;
    }

    public void setRefundDetails(RefundDetails refundDetails) {
        this.refundDetails = refundDetails;
    }

    public String getSomsCancelStatus() {
        return somsCancelStatus;
    }

    public void setSomsCancelStatus(String somsCancelStatus) {
        this.somsCancelStatus = somsCancelStatus;
    }

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    public boolean isGwpItem() {
        return gwpItem;
    }

    public void setGwpItem(boolean gwpItem) {
        this.gwpItem = gwpItem;
    }

    public String getShippingGroupRefundDetailsId() {
        return shippingGroupRefundDetailsId;
    }

    public void setShippingGroupRefundDetailsId(String shippingGroupRefundDetailsId) {
        this.shippingGroupRefundDetailsId = shippingGroupRefundDetailsId;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getDwBonusMsg() {
        return dwBonusMsg;
    }
}
