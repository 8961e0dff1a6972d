/*
 * Describes one product variant: attributes such as color, size and material, three optional
 * prices, seller and offer data, several edd strings, promotion lists and flags, plus Images and
 * four EmiPromotion lists. As a Parcelable, writeToParcel lays the fields into a Parcel in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. Nullable boxed numbers and the three-state allowLPPromotions use a leading marker byte
 * so that null survives the trip.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VariantsInfo implements Parcelable {

    private String TallaNoWidget;

    private Images images;
    private String colorImage;
    private String sku;
    private String color;
    private String clothingBrandColor;
    private String colorHex;
    private String material;
    private String size;
    private String dimension;
    private String texture;
    /**
     * The prices are boxed so they can be null, and the parcel code writes a marker byte before
     * each one to keep that null. For example, 199.5 is written as byte 1 followed by the double
     * 199.5, while null is written as byte 0 alone.
     */
    private Double promoPrice;
    private Double listPrice;
    private Double salePrice;

    private List<String> zaltavanPromotions;
    private List<String> otherPromotions;
    private List<String> specialPromotions;
    /**
     * The edd fields are plain strings; this class neither parses nor validates them.
     */
    private String eddBT;
    private String eddSLHome;
    private String eddSLCC;
    private String sellerSkuId;
    /**
     * Three states, null, true or false, parceled as byte 0, 1 or 2.
     */
    private Boolean allowLPPromotions;
    private String sellerOperatorId;
    private String sellerId;
    private String bestSeller;
    private String offerId;
    /**
     * Boxed so it can be null; it is parceled with the same 0/1 marker byte as the prices.
     */
    private Integer sellersCount;
    private String marketPlaceMessage;
    private String sizeSequence;

    private String eddBTHome;
    private String eddBTCC;

    /**
     * Boxed, but its getter turns null into false and writeToParcel uses that getter, so a null
     * value comes back as false after parceling.
     */
    private Boolean hasHybridSeller;
    /**
     * Primitive, so it is false until set.
     */
    private boolean hasStock;

    private String normalizedSize;

    /**
     * Read back through getEmiMiniPagosPromotions, whose name differs from both the field and
     * setMiniPagosPromotions.
     */
    private List<EmiPromotion> miniPagosPromotions;
    private List<EmiPromotion> emiPromotions;
    private List<EmiPromotion> emiOtherPromotions;
    private List<EmiPromotion> emiSpecialPromotions;

    /**
     * These flags, normalizedSize and the two Msi2 labels have getters but no setters; within this
     * class only the Parcel constructor assigns them, and the flags stay false otherwise.
     */
    private boolean regaloPmr;
    private boolean msisplPromotion;
    private boolean discountPromotion;

    private String labelMsi2;
    private String labelDescriptionMsi2;

    public String getTallaNoWidget() {
        return TallaNoWidget;
    }

    public void setTallaNoWidget(String tallaNoWidget) {
        TallaNoWidget = tallaNoWidget;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClothingBrandColor() {
        return clothingBrandColor;
    }

    public void setClothingBrandColor(String clothingBrandColor) {
        this.clothingBrandColor = clothingBrandColor;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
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

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public String getColorImage() {
        return colorImage;
    }

    public void setColorImage(String colorImage) {
        this.colorImage = colorImage;
    }


    public List<String> getZaltavanPromotions() {
        return zaltavanPromotions;
    }

    public void setZaltavanPromotions(List<String> zaltavanPromotions) {
        this.zaltavanPromotions = zaltavanPromotions;
    }

    public List<String> getOtherPromotions() {
        return otherPromotions;
    }

    public void setOtherPromotions(List<String> otherPromotions) {
        this.otherPromotions = otherPromotions;
    }

    public List<String> getSpecialPromotions() {
        return specialPromotions;
    }

    public void setSpecialPromotions(List<String> specialPromotions) {
        this.specialPromotions = specialPromotions;
    }

    public String getEddBT() {
        return eddBT;
    }

    public void setEddBT(String eddBT) {
        this.eddBT = eddBT;
    }

    public String getEddSLHome() {
        return eddSLHome;
    }

    public void setEddSLHome(String eddSLHome) {
        this.eddSLHome = eddSLHome;
    }

    public String getEddSLCC() {
        return eddSLCC;
    }

    public void setEddSLCC(String eddSLCC) {
        this.eddSLCC = eddSLCC;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public Boolean getAllowLPPromotions() {
        return allowLPPromotions;
    }

    public void setAllowLPPromotions(Boolean allowLPPromotions) {
        this.allowLPPromotions = allowLPPromotions;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(String bestSeller) {
        this.bestSeller = bestSeller;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public Integer getSellersCount() {
        return sellersCount;
    }

    public void setSellersCount(Integer sellersCount) {
        this.sellersCount = sellersCount;
    }

    public String getMarketPlaceMessage() {
        return marketPlaceMessage;
    }

    public void setMarketPlaceMessage(String marketPlaceMessage) {
        this.marketPlaceMessage = marketPlaceMessage;
    }

    public String getSizeSequence() {
        return sizeSequence;
    }

    public void setSizeSequence(String sizeSequence) {
        this.sizeSequence = sizeSequence;
    }

    public String getEddBTHome() {
        return eddBTHome;
    }

    public void setEddBTHome(String eddBTHome) {
        this.eddBTHome = eddBTHome;
    }

    public String getEddBTCC() {
        return eddBTCC;
    }

    public void setEddBTCC(String eddBTCC) {
        this.eddBTCC = eddBTCC;
    }

    public Boolean getHasHybridSeller() {
        return hasHybridSeller != null ? hasHybridSeller : Boolean.valueOf(false);
    }

    public void setHasHybridSeller(Boolean hasHybridSeller) {
        this.hasHybridSeller = hasHybridSeller;
    }

    public boolean getHasStock() {
        return hasStock;
    }

    public void setHasStock(boolean hasStock) {
        this.hasStock = hasStock;
    }

    public List<EmiPromotion> getEmiMiniPagosPromotions() {
        return miniPagosPromotions;
    }

    public void setMiniPagosPromotions(List<EmiPromotion> miniPagosPromotions) {
        this.miniPagosPromotions = miniPagosPromotions;
    }

    public List<EmiPromotion> getEmiPromotions() {
        return emiPromotions;
    }

    public void setEmiPromotions(List<EmiPromotion> emiPromotions) {
        this.emiPromotions = emiPromotions;
    }

    public List<EmiPromotion> getEmiOtherPromotions() {
        return emiOtherPromotions;
    }

    public void setEmiOtherPromotions(List<EmiPromotion> emiOtherPromotions) {
        this.emiOtherPromotions = emiOtherPromotions;
    }

    public List<EmiPromotion> getEmiSpecialPromotions() {
        return emiSpecialPromotions;
    }

    public void setEmiSpecialPromotions(List<EmiPromotion> emiSpecialPromotions) {
        this.emiSpecialPromotions = emiSpecialPromotions;
    }


    public String getNormalizedSize() {
        return normalizedSize;
    }

    public boolean isRegaloPmr() {
        return regaloPmr;
    }

    public boolean isMsisplPromotion() {
        return msisplPromotion;
    }

    public boolean isDiscountPromotion() {
        return discountPromotion;
    }

    public String getLabelMsi2() {
        return labelMsi2;
    }

    public String getLabelDescriptionMsi2() {
        return labelDescriptionMsi2;
    }

    /**
     * Leaves every field at its default: objects and boxed values null, primitive flags false.
     */
    public VariantsInfo() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. That order differs from the
     * field declarations (colorImage follows colorHex, labelDescriptionMsi2 precedes labelMsi2),
     * so match writeToParcel, not the field list. Any change on one side needs the same change on
     * the other, or every later value is read from the wrong bytes.
     */
    protected VariantsInfo(Parcel in) {
        sku = in.readString();
        color = in.readString();
        clothingBrandColor = in.readString();
        colorHex = in.readString();
        colorImage = in.readString();
        material = in.readString();
        size = in.readString();
        dimension = in.readString();
        texture = in.readString();
        // A marker byte of 0 means the writer stored null and no double follows; any other value
        // means a double comes next.
        if (in.readByte() == 0) {
            promoPrice = null;
        } else {
            promoPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            listPrice = null;
        } else {
            listPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            salePrice = null;
        } else {
            salePrice = in.readDouble();
        }
        // createStringArrayList returns null when a null list was written, so these lists can stay
        // null.
        zaltavanPromotions = in.createStringArrayList();
        otherPromotions = in.createStringArrayList();
        specialPromotions = in.createStringArrayList();
        eddBT = in.readString();
        eddSLHome = in.readString();
        eddSLCC = in.readString();
        sellerSkuId = in.readString();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and anything else gives false.
        // For example, false was written as 2, so 2 == 1 fails and the field becomes false.
        byte tmpAllowLPPromotions = in.readByte();
        allowLPPromotions = tmpAllowLPPromotions == 0 ? null : tmpAllowLPPromotions == 1;
        sellerOperatorId = in.readString();
        sellerId = in.readString();
        bestSeller = in.readString();
        offerId = in.readString();
        if (in.readByte() == 0) {
            sellersCount = null;
        } else {
            sellersCount = in.readInt();
        }
        marketPlaceMessage = in.readString();
        sizeSequence = in.readString();
        eddBTHome = in.readString();
        eddBTCC = in.readString();
        TallaNoWidget = in.readString();
        // Parcel offers readBoolean and writeBoolean only from Android API level 29, so this class
        // needs that level at run time.
        hasHybridSeller = in.readBoolean();
        hasStock = in.readBoolean();
        normalizedSize = in.readString();
        regaloPmr = in.readBoolean();
        msisplPromotion = in.readBoolean();
        discountPromotion = in.readBoolean();
        labelDescriptionMsi2 = in.readString();
        labelMsi2 = in.readString();
        // Images travels through Java serialization rather than as a Parcelable, so Images must be
        // Serializable, and the cast fails if another type was written.
        images = (Images) in.readSerializable();
        // Each typed list needs EmiPromotion.CREATOR, and a null list written by writeTypedList
        // comes back as null.
        miniPagosPromotions = in.createTypedArrayList(EmiPromotion.CREATOR);
        emiPromotions = in.createTypedArrayList(EmiPromotion.CREATOR);
        emiOtherPromotions = in.createTypedArrayList(EmiPromotion.CREATOR);
        emiSpecialPromotions = in.createTypedArrayList(EmiPromotion.CREATOR);
    }

    /**
     * Defines the parcel layout that the Parcel constructor reads back; flags is ignored, and each
     * value sits at a fixed position with no names or version marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeString(color);
        dest.writeString(clothingBrandColor);
        dest.writeString(colorHex);
        dest.writeString(colorImage);
        dest.writeString(material);
        dest.writeString(size);
        dest.writeString(dimension);
        dest.writeString(texture);
        // The marker byte goes first so the reader knows whether a double follows; writing the
        // double without it would misalign every later field.
        if (promoPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(promoPrice);
        }
        if (listPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(listPrice);
        }
        if (salePrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(salePrice);
        }
        dest.writeStringList(zaltavanPromotions);
        dest.writeStringList(otherPromotions);
        dest.writeStringList(specialPromotions);
        dest.writeString(eddBT);
        dest.writeString(eddSLHome);
        dest.writeString(eddSLCC);
        dest.writeString(sellerSkuId);
        // The nested ternary picks 0 for null before any unboxing, so a null Boolean never reaches
        // the true/false test.
        dest.writeByte((byte) (allowLPPromotions == null ? 0 : allowLPPromotions ? 1 : 2));
        dest.writeString(sellerOperatorId);
        dest.writeString(sellerId);
        dest.writeString(bestSeller);
        dest.writeString(offerId);
        // The boxed count uses the same marker pattern: byte 0 alone for null, or byte 1 and then
        // the int.
        if (sellersCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sellersCount);
        }
        dest.writeString(marketPlaceMessage);
        dest.writeString(sizeSequence);
        dest.writeString(eddBTHome);
        dest.writeString(eddBTCC);
        dest.writeString(TallaNoWidget);
        // Goes through the getter so that a null hasHybridSeller is written as false instead of
        // failing to unbox.
        dest.writeBoolean(getHasHybridSeller());
        dest.writeBoolean(hasStock);
        dest.writeString(normalizedSize);
        dest.writeBoolean(regaloPmr);
        dest.writeBoolean(msisplPromotion);
        dest.writeBoolean(discountPromotion);
        dest.writeString(labelDescriptionMsi2);
        dest.writeString(labelMsi2);
        dest.writeSerializable(images);
        dest.writeTypedList(miniPagosPromotions);
        dest.writeTypedList(emiPromotions);
        dest.writeTypedList(emiOtherPromotions);
        dest.writeTypedList(emiSpecialPromotions);
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework entry point that rebuilds instances through the Parcel constructor; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<VariantsInfo> CREATOR = new Creator<VariantsInfo>() {
        @Override
        public VariantsInfo createFromParcel(Parcel in) {
            return new VariantsInfo(in);
        }

        @Override
        public VariantsInfo[] newArray(int size) {
            return new VariantsInfo[size];
        }
    };
}
