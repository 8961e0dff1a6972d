/*
 * Holds the main details of a product for the detail page: name, id, rating and rating count,
 * minimum and maximum list and promo prices, price-range flags, images, a delivery-estimate model,
 * a hybrid flag and electronic-wallet text with a tooltip. The four price setters take a number
 * but store the string that Toolbox.formatToCurrency produces from it, so each getter returns
 * display text and never the number. The range and promo flags are stored separately from the
 * prices, and nothing here derives them from the prices, so whoever fills the model must keep them
 * consistent.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.common.Toolbox;

public class ProductBasicDetailsModel {

    private String productDisplayName;
    private String productId;
    private float productCurrentRating;
    private int productRatingCount;
    /**
     * All four price fields are null until their setters run, and after that they hold formatted
     * text rather than numbers.
     */
    private String productMinListPrice;
    private String productMaxListPrice;
    private String productMinPromoPrice;
    private String productMaxPromoPrice;
    private boolean hasListPriceRange;
    private boolean hasMinPromoPrice;
    private boolean hasPromoPriceRange;
    private boolean strikePriceAvailable;
    /**
     * Starts as an empty list so callers can read it before any images are set, but setImages
     * stores whatever reference it receives, including null.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Starts as a fresh EstimatedDeliveryDateModel, so reading it never returns null unless
     * setEddModel replaces it with null.
     */
    private EstimatedDeliveryDateModel eddModel = new EstimatedDeliveryDateModel();
    private boolean isHybrid;
    private String electronicWallet;
    private String electronicWalletToolTip;

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getProductCurrentRating() {
        return productCurrentRating;
    }

    public void setProductCurrentRating(float productCurrentRating) {
        this.productCurrentRating = productCurrentRating;
    }

    public int getProductRatingCount() {
        return productRatingCount;
    }

    public void setProductRatingCount(int productRatingCount) {
        this.productRatingCount = productRatingCount;
    }

    public String getProductMinListPrice() {
        return productMinListPrice;
    }

    /**
     * Formats the number at the moment it is stored; the original value is not kept, so it cannot
     * be read back as a double later.
     */
    public void setProductMinListPrice(double productMinListPrice) {
        this.productMinListPrice = Toolbox.formatToCurrency(productMinListPrice);
    }

    public String getProductMaxListPrice() {
        return productMaxListPrice;
    }

    public void setProductMaxListPrice(double productMaxListPrice) {
        this.productMaxListPrice = Toolbox.formatToCurrency(productMaxListPrice);
    }

    public String getProductMinPromoPrice() {
        return productMinPromoPrice;
    }

    public void setProductMinPromoPrice(double productMinPromoPrice) {
        this.productMinPromoPrice = Toolbox.formatToCurrency(productMinPromoPrice);
    }

    public String getProductMaxPromoPrice() {
        return productMaxPromoPrice;
    }

    public void setProductMaxPromoPrice(double productMaxPromoPrice) {
        this.productMaxPromoPrice = Toolbox.formatToCurrency(productMaxPromoPrice);
    }

    public boolean isHasListPriceRange() {
        return hasListPriceRange;
    }

    public void setHasListPriceRange(boolean hasListPriceRange) {
        this.hasListPriceRange = hasListPriceRange;
    }

    public boolean isHasMinPromoPrice() {
        return hasMinPromoPrice;
    }

    public void setHasMinPromoPrice(boolean hasMinPromoPrice) {
        this.hasMinPromoPrice = hasMinPromoPrice;
    }

    public boolean isHasPromoPriceRange() {
        return hasPromoPriceRange;
    }

    public void setHasPromoPriceRange(boolean hasPromoPriceRange) {
        this.hasPromoPriceRange = hasPromoPriceRange;
    }

    public boolean isStrikePriceAvailable() {
        return strikePriceAvailable;
    }

    public void setStrikePriceAvailable(boolean strikePriceAvailable) {
        this.strikePriceAvailable = strikePriceAvailable;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public EstimatedDeliveryDateModel getEddModel() {
        return eddModel;
    }

    public void setEddModel(EstimatedDeliveryDateModel eddModel) {
        this.eddModel = eddModel;
    }

    public boolean isHybrid() {
        return isHybrid;
    }

    public void setHybrid(boolean hybrid) {
        isHybrid = hybrid;
    }

    public String getElectronicWallet() {
        return electronicWallet;
    }

    public void setElectronicWallet(String electronicWallet) {
        this.electronicWallet = electronicWallet;
    }

    public String getElectronicWalletToolTip() {
        return electronicWalletToolTip;
    }

    public void setElectronicWalletToolTip(String electronicWalletToolTip) {
        this.electronicWalletToolTip = electronicWalletToolTip;
    }
}
