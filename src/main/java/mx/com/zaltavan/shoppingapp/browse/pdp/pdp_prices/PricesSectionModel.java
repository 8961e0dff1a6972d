/*
 * Price state for the price section, read by PdpPricesSectionView.updateModel. The price setters
 * take raw double amounts and keep only the string from Toolbox.formatToCurrency, so the getters
 * return display text, not numbers. The boolean flags choose whether the strike-through row and
 * the max values of each range are shown.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices;

import mx.com.zaltavan.shoppingapp.common.Toolbox;

public class PricesSectionModel {

    //STRIKE PRICE
    private boolean strikePriceAvailable;
    private String productMinListPrice;
    private String productMinPromoPrice;
    private boolean hasListPriceRange;
    private String productMaxListPrice;
    private boolean hasPromoPriceRange;
    private String productMaxPromoPrice;

    /**
     * False unless set, since it is a primitive boolean; the view hides the whole strike-price row
     * in that case.
     */
    public boolean isStrikePriceAvailable() {
        return strikePriceAvailable;
    }

    public void setStrikePriceAvailable(boolean strikePriceAvailable) {
        this.strikePriceAvailable = strikePriceAvailable;
    }

    //STRIKE PRICE - MIN
    public String getProductMinListPrice() {
        // Returns null until setProductMinListPrice has been called, as do the other price getters
        // until their setters run.
        return productMinListPrice;
    }

    /**
     * Formatting happens when the value is set, so the raw amount is not kept and cannot be read
     * back.
     */
    public void setProductMinListPrice(double minListPrice) {
        this.productMinListPrice = Toolbox.formatToCurrency(minListPrice);
    }

    public String getProductMinPromoPrice() {
        return productMinPromoPrice;
    }

    public void setProductMinPromoPrice(double minPromoPrice) {
        this.productMinPromoPrice = Toolbox.formatToCurrency(minPromoPrice);
    }

    //STRIKE PRICE - MAX
    public boolean isHasListPriceRange() {
        // When false, the view hides the dash and the max list price, whatever productMaxListPrice
        // holds.
        return hasListPriceRange;
    }

    public void setHasListPriceRange(boolean hasListPriceRange) {
        this.hasListPriceRange = hasListPriceRange;
    }

    public String getProductMaxListPrice() {
        return productMaxListPrice;
    }

    public void setProductMaxListPrice(double productMaxListPrice) {
        this.productMaxListPrice = Toolbox.formatToCurrency(productMaxListPrice);
    }

    public boolean isHasPromoPriceRange() {
        return hasPromoPriceRange;
    }

    public void setHasPromoPriceRange(boolean hasPromoPriceRange) {
        this.hasPromoPriceRange = hasPromoPriceRange;
    }

    public String getProductMaxPromoPrice() {
        return productMaxPromoPrice;
    }

    public void setProductMaxPromoPrice(double productMaxPromoPrice) {
        this.productMaxPromoPrice = Toolbox.formatToCurrency(productMaxPromoPrice);
    }
}
