/*
 * Carries one gift item (description, two tri-state flags, two image links, and the associated
 * SKU, product id and product type) through a Parcel. It has no Gson annotations, so a parser
 * would map fields by name. The two Boolean fields need three states, so writeToParcel packs each
 * into one byte and the Parcel constructor unpacks them. GiftWithPurchase depends on CREATOR to
 * rebuild whole lists of gifts, so the write order in writeToParcel and the read order in the
 * Parcel constructor must stay identical.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

public class Gift implements Parcelable {

    private String giftDescription;
    private Boolean promotionGiftSkuAvailable;
    private Boolean isDefault;
    private String promoSmallImageURL;
    private String promoXLImageURL;
    private String associatedSkuId;
    private String productId;
    private String productType;

    /**
     * Reads fields in the order writeToParcel writes them. Each Boolean comes from a single byte:
     * 0 gives null, and any other byte gives true only if it equals 1.
     */
    protected Gift(Parcel in) {
        giftDescription = in.readString();
        byte tmpPromotionGiftSkuAvailable = in.readByte();
        // Example: false is written as 2, and 2 == 1 is false, so it reads back as false; true is
        // written as 1 and reads back as true; null is written as 0 and reads back as null.
        promotionGiftSkuAvailable = tmpPromotionGiftSkuAvailable == 0 ? null : tmpPromotionGiftSkuAvailable == 1;
        byte tmpIsDefault = in.readByte();
        isDefault = tmpIsDefault == 0 ? null : tmpIsDefault == 1;
        promoSmallImageURL = in.readString();
        promoXLImageURL = in.readString();
        associatedSkuId = in.readString();
        productId = in.readString();
        productType = in.readString();
    }

    /**
     * GiftWithPurchase passes this factory to createTypedArrayList, so renaming it or making it
     * non-static would break unparceling of gift lists.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel in) {
            return new Gift(in);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };

    public String getGiftDescription() {
        return this.giftDescription;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }

    public Boolean getPromotionGiftSkuAvailable() {
        return this.promotionGiftSkuAvailable;
    }

    public void setPromotionGiftSkuAvailable(Boolean promotionGiftSkuAvailable) {
        this.promotionGiftSkuAvailable = promotionGiftSkuAvailable;
    }

    /**
     * The accessor pair is named getDefault/setDefault while the field is isDefault, so a
     * name-based mapper may use either name depending on whether it reads fields or properties.
     */
    public Boolean getDefault() {
        return this.isDefault;
    }

    public void setDefault(Boolean aDefault) {
        this.isDefault = aDefault;
    }

    public String getPromoSmallImageURL() {
        return this.promoSmallImageURL;
    }

    public void setPromoSmallImageURL(String promoSmallImageURL) {
        this.promoSmallImageURL = promoSmallImageURL;
    }

    public String getPromoXLImageURL() {
        return this.promoXLImageURL;
    }

    public void setPromoXLImageURL(String promoXLImageURL) {
        this.promoXLImageURL = promoXLImageURL;
    }

    public String getAssociatedSkuId() {
        return this.associatedSkuId;
    }

    public void setAssociatedSkuId(String associatedSkuId) {
        this.associatedSkuId = associatedSkuId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return this.productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }


    /**
     * Sets all eight fields directly and keeps null for either Boolean, which the Parcel encoding
     * preserves as byte 0.
     */
    public Gift(String giftDescription, Boolean promotionGiftSkuAvailable, Boolean aDefault, String promoSmallImageURL, String promoXLImageURL, String associatedSkuId, String productId, String productType) {
        this.giftDescription = giftDescription;
        this.promotionGiftSkuAvailable = promotionGiftSkuAvailable;
        this.isDefault = aDefault;
        this.promoSmallImageURL = promoSmallImageURL;
        this.promoXLImageURL = promoXLImageURL;
        this.associatedSkuId = associatedSkuId;
        this.productId = productId;
        this.productType = productType;
    }

    /**
     * Leaves every field null, including both Booleans, which therefore parcel as 0 until they are
     * set.
     */
    public Gift()
    {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftDescription);
        // Nested ternary: null maps to 0, true to 1 and false to 2, so one byte holds all three
        // states of a Boolean.
        dest.writeByte((byte) (promotionGiftSkuAvailable == null ? 0 : promotionGiftSkuAvailable ? 1 : 2));
        dest.writeByte((byte) (isDefault == null ? 0 : isDefault ? 1 : 2));
        dest.writeString(promoSmallImageURL);
        dest.writeString(promoXLImageURL);
        dest.writeString(associatedSkuId);
        dest.writeString(productId);
        dest.writeString(productType);
    }
}
