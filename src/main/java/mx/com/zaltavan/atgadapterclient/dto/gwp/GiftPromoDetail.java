/*
 * Data holder for one promotion detail, with string, numeric and flag fields, made Serializable
 * for Java serialization. It has no Gson annotations, so when Gson fills it as an element of
 * GiftProductListDto, the JSON keys match the field names under the default naming policy.
 * giftName, promoExpDate, promoBlockName, promoId, productDescription, months and discountAmount
 * have getters only, so only deserialization can set them. equals and hashCode both use the same
 * fixed subset of 14 fields.
 */
package mx.com.zaltavan.atgadapterclient.dto.gwp;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class GiftPromoDetail implements Serializable {

   private String giftName;

    private String idPmr;

    private String promoExpDate;

    private String giftSkuId;

    private String imageURL;

    private String giftSkuDescription;

    private String skuPromoDescription;

    private String promotionItemId;

    /**
     * Amounts and percentages are kept as text, and equals compares them as strings, so a "100"
     * and a "100.00" make two details unequal.
     */
    private String minimumPurchaseAmount;

    private String commerceItemId;

    private String description;

    private String promoBlockName;

    private String progressBarPercentage;

    private String additionalAmountNeeded;

    /**
     * Separate from imageURL. In equals the two lists match only when both hold equal elements in
     * the same order, or when both are null.
     */
    private List<String> imageURLS;

    private String promoId;

    private String productDescription;

    /**
     * Primitive, so it reads 0 when the JSON lacks the key. discountAmount is a Double and stays
     * null in that case, so check it before unboxing.
     */
    private int months;

    private Double discountAmount;

    /**
     * The three flags start false and stay false when the JSON does not set them.
     */
    private boolean regaloPmr = false;

    private boolean msiPromo = false;

    private boolean discountPromo = false;

    public String getMinimumPurchaseAmount() {
        return minimumPurchaseAmount;
    }

    public void setMinimumPurchaseAmount(String minimumPurchaseAmount) {
        this.minimumPurchaseAmount = minimumPurchaseAmount;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getGiftSkuId() {
        return giftSkuId;
    }

    public void setGiftSkuId(String giftSkuId) {
        this.giftSkuId = giftSkuId;
    }

    public String getGiftSkuDescription() {
        return giftSkuDescription;
    }

    public void setGiftSkuDescription(String giftSkuDescription) {
        this.giftSkuDescription = giftSkuDescription;
    }

    public String getSkuPromoDescription() {
        return skuPromoDescription;
    }

    public void setSkuPromoDescription(String skuPromoDescription) {
        this.skuPromoDescription = skuPromoDescription;
    }

    public String getPromotionItemId() {
        return promotionItemId;
    }

    public void setPromotionItemId(String promotionItemId) {
        this.promotionItemId = promotionItemId;
    }

    public String getPromoBlockName() {
        return promoBlockName;
    }

    public String getPromoExpDate() {
        return promoExpDate;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public int getMonths() {
        return months;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public List<String> getImageURLS() {
        return imageURLS;
    }

    public void setImageURLS(List<String> imageURLS) {
        this.imageURLS = imageURLS;
    }

    public String getProgressBarPercentage() {
        return progressBarPercentage;
    }

    public String getAdditionalAmountNeeded() {
        return additionalAmountNeeded;
    }

    public void setAdditionalAmountNeeded(String additionalAmountNeeded) {
        this.additionalAmountNeeded = additionalAmountNeeded;
    }

    public void setProgressBarPercentage(String progressBarPercentage) {
        this.progressBarPercentage = progressBarPercentage;
    }

    public String getCommerceItemId() {
        return commerceItemId;
    }

    public void setCommerceItemId(String commerceItemId) {
        this.commerceItemId = commerceItemId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIdPmr() {
        return idPmr;
    }

    public void setIdPmr(String idPmr) {
        this.idPmr = idPmr;
    }

    public boolean isRegaloPmr() {
        return regaloPmr;
    }

    public void setRegaloPmr(boolean regaloPmr) {
        this.regaloPmr = regaloPmr;
    }

    public boolean isMsiPromo() {
        return msiPromo;
    }

    public void setMsiPromo(boolean msiPromo) {
        this.msiPromo = msiPromo;
    }

    public boolean isDiscountPromo() {
        return discountPromo;
    }

    public void setDiscountPromo(boolean discountPromo) {
        this.discountPromo = discountPromo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // GiftPromoDetail, even with identical fields.
        if (obj == null || getClass() != obj.getClass()) return false;

        GiftPromoDetail that = (GiftPromoDetail) obj;

        if (!Objects.equals(minimumPurchaseAmount, that.minimumPurchaseAmount)) return false;
        if (!Objects.equals(imageURL, that.imageURL)) return false;
        if (!Objects.equals(giftSkuId, that.giftSkuId)) return false;
        if (!Objects.equals(imageURLS, that.imageURLS)) return false;
        if (!Objects.equals(giftSkuDescription, that.giftSkuDescription)) return false;
        if (!Objects.equals(skuPromoDescription, that.skuPromoDescription)) return false;
        if (!Objects.equals(promotionItemId, that.promotionItemId)) return false;
        if (!Objects.equals(progressBarPercentage, that.progressBarPercentage)) return false;
        if (!Objects.equals(commerceItemId, that.commerceItemId)) return false;
        if (!Objects.equals(description, that.description)) return false;
        // Objects.equals boxes the booleans, but the result is the same as comparing the flags
        // with ==.
        if (!Objects.equals(regaloPmr, that.regaloPmr)) return false;
        if (!Objects.equals(msiPromo, that.msiPromo)) return false;
        if (!Objects.equals(discountPromo, that.discountPromo)) return false;
        return Objects.equals(idPmr, that.idPmr);
    }

    @Override
    public int hashCode() {
        return Objects.hash(minimumPurchaseAmount, imageURL, giftSkuId, imageURLS, giftSkuDescription,
                skuPromoDescription, promotionItemId, progressBarPercentage, commerceItemId,
                description, idPmr, regaloPmr, msiPromo, discountPromo);
    }
}
