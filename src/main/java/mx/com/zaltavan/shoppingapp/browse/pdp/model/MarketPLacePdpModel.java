/*
 * Holds plain marketplace values for a product detail page: whether the product is a marketplace
 * item, the current provider's name and id, how many offers there are and their price, a sending
 * text and the SKU id. There is no logic beyond getters and setters.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

public class MarketPLacePdpModel {

    /**
     * Defaults to false, so a model that is never set reads as not a marketplace item.
     */
    private boolean isMarket = false;
    private String actualProvider;
    private String actualProviderId;
    /**
     * The count and the price both start at zero until they are set, and the string fields start
     * null.
     */
    private int offersQuantity = 0;
    private double offersPrice = 0;
    private String strSend;
    private String skuId;

    public boolean isMarket() {
        return isMarket;
    }

    public void setMarket(boolean market) {
        isMarket = market;
    }

    public String getActualProvider() {
        return actualProvider;
    }

    public String getActualProviderId() {
        return actualProviderId;
    }

    public void setActualProviderId(String actualProviderId) {
        this.actualProviderId = actualProviderId;
    }

    public void setActualProvider(String actualProvider) {
        this.actualProvider = actualProvider;
    }

    public int getOffersQuantity() {
        return offersQuantity;
    }

    public void setOffersQuantity(int offersQuantity) {
        this.offersQuantity = offersQuantity;
    }

    public double getOffersPrice() {
        return offersPrice;
    }

    public void setOffersPrice(double offersPrice) {
        this.offersPrice = offersPrice;
    }

    public String getStrSend() {
        return strSend;
    }

    public void setStrSend(String strSend) {
        this.strSend = strSend;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
