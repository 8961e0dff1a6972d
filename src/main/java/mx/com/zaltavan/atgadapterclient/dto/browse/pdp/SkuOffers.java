/*
 * Maps one offer record from JSON through Gson, with every field annotated both SerializedName and
 * Expose so it still binds when Gson is set to skip unexposed fields. It holds promotion lists,
 * seller and offer identifiers, three integer prices, a seller count and a shipping lead time. All
 * of these are reached through plain getters and setters with no checks or derived values. Unlike
 * the parcelable classes beside it, it has no Parcel support.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkuOffers {

    /**
     * The promotion lists stay null when their key is absent, and the getters hand back the stored
     * list itself.
     */
    @SerializedName("otherPromotions")
    @Expose
    private List<String> otherPromotions;
    @SerializedName("zaltavanPromotions")
    @Expose
    private List<String> zaltavanPromotions;
    @SerializedName("sellerOperatorId")
    @Expose
    private String sellerOperatorId;
    @SerializedName("sellerSkuId")
    @Expose
    private String sellerSkuId;
    /**
     * Primitive, so a missing JSON key leaves it false rather than null.
     */
    @SerializedName("allowLPPromotions")
    @Expose
    private boolean allowLPPromotions;
    @SerializedName("sellerId")
    @Expose
    private String sellerId;
    @SerializedName("offerId")
    @Expose
    private String offerId;
    /**
     * The three prices and sellersCount are primitive int: a missing key reads as 0, so absence
     * and a real zero look the same, and Gson rejects a JSON number with a fractional part when
     * binding it to int.
     */
    @SerializedName("bestPromoPrice")
    @Expose
    private int bestPromoPrice;
    @SerializedName("bestSalePrice")
    @Expose
    private int bestSalePrice;
    @SerializedName("bestListPrice")
    @Expose
    private int bestListPrice;
    /**
     * Kept as text; no parsing or unit is applied here.
     */
    @SerializedName("leadtimeToShip")
    @Expose
    private String leadtimeToShip;
    @SerializedName("sellersCount")
    @Expose
    private int sellersCount;
    @SerializedName("bestSeller")
    @Expose
    private String bestSeller;
    @SerializedName("skuId")
    @Expose
    private String skuId;

    public List<String> getOtherPromotions() {
        return otherPromotions;
    }

    public void setOtherPromotions(List<String> otherPromotions) {
        this.otherPromotions = otherPromotions;
    }

    public List<String> getZaltavanPromotions() {
        return zaltavanPromotions;
    }

    public void setZaltavanPromotions(List<String> zaltavanPromotions) {
        this.zaltavanPromotions = zaltavanPromotions;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public boolean isAllowLPPromotions() {
        return allowLPPromotions;
    }

    public void setAllowLPPromotions(boolean allowLPPromotions) {
        this.allowLPPromotions = allowLPPromotions;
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

    public int getBestPromoPrice() {
        return bestPromoPrice;
    }

    public void setBestPromoPrice(int bestPromoPrice) {
        this.bestPromoPrice = bestPromoPrice;
    }

    public int getBestSalePrice() {
        return bestSalePrice;
    }

    public void setBestSalePrice(int bestSalePrice) {
        this.bestSalePrice = bestSalePrice;
    }

    public int getBestListPrice() {
        return bestListPrice;
    }

    public void setBestListPrice(int bestListPrice) {
        this.bestListPrice = bestListPrice;
    }

    public String getLeadtimeToShip() {
        return leadtimeToShip;
    }

    public void setLeadtimeToShip(String leadtimeToShip) {
        this.leadtimeToShip = leadtimeToShip;
    }

    public int getSellersCount() {
        return sellersCount;
    }

    public void setSellersCount(int sellersCount) {
        this.sellersCount = sellersCount;
    }

    public String getBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(String bestSeller) {
        this.bestSeller = bestSeller;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

}
