/*
 * Describes one seller's offer on a product: seller identity and rating, three prices, promotion
 * eligibility, offer and SKU identifiers, and delivery or lead-time strings. The fields are mapped
 * for Gson through @Expose and @SerializedName, and the class itself only stores values through
 * plain accessors.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellersOfferDetails {

    @Expose
    @SerializedName("sellerName")
    private String sellerName;
    @Expose
    @SerializedName("sellerId")
    private String sellerId;
    /**
     * Boxed types such as this Double, the Integer and the Boolean stay null when the key is
     * absent from the JSON, so their getters can return null.
     */
    @Expose
    @SerializedName("sellerRating")
    private Double sellerRating;
    @Expose
    @SerializedName("totalReviews")
    private Integer totalReviews;
    /**
     * The three prices are primitive doubles, so a missing JSON key leaves 0.0. An absent price
     * therefore reads the same as a zero price.
     */
    @Expose
    @SerializedName("promoPrice")
    private double promoPrice;
    @Expose
    @SerializedName("salePrice")
    private double salePrice;
    @Expose
    @SerializedName("listPrice")
    private double listPrice;
    /**
     * The Boolean getter returns null when the value is absent. Unboxing it straight into a
     * boolean would throw NullPointerException.
     */
    @Expose
    @SerializedName("allowLPPromotions")
    private Boolean allowLPPromotions;
    @Expose
    @SerializedName("sellerSkuId")
    private String sellerSkuId;
    @Expose
    @SerializedName("sellerOperatorId")
    private String sellerOperatorId;
    @Expose
    @SerializedName("offerId")
    private String offerId;
    /**
     * The two edd values and leadTimeToShip are kept as the raw strings from JSON, and nothing
     * here parses them.
     */
    @Expose
    @SerializedName("eddSLHome")
    private String eddSLHome;
    @Expose
    @SerializedName("eddSLCC")
    private String eddSLCC;
    @Expose
    @SerializedName("leadTimeToShip")
    private String leadTimeToShip;

    public String getLeadTimeToShip() {
        return leadTimeToShip;
    }

    public void setLeadTimeToShip(String leadTimeToShip) {
        this.leadTimeToShip = leadTimeToShip;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public Integer getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(Integer totalReviews) {
        this.totalReviews = totalReviews;
    }

    public double getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public Boolean getAllowLPPromotions() {
        return allowLPPromotions;
    }

    public void setAllowLPPromotions(Boolean allowLPPromotions) {
        this.allowLPPromotions = allowLPPromotions;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Double getSellerRating() {
        return sellerRating;
    }

    public void setSellerRating(Double sellerRating) {
        this.sellerRating = sellerRating;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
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
}
