/*
 * Describes one marketplace offer as OffersMarketPlaceAdapter displays it: provider, list and
 * final prices, rating and opinion count, seller identifiers, two delivery-estimate strings,
 * electronic-wallet text, and flags for install and repair services. The adapter reads the prices
 * and the rating as possibly null, shows one of the two delivery strings depending on its own
 * flags, and renders the wallet text as HTML. Nothing here checks or derives values; each setter
 * stores what it is given.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

public class OfferMPModel {

    private String provider;
    /**
     * Both prices are boxed so either can be null, and the adapter shows the list price only when
     * both are set and the list price is the higher one.
     */
    private Double priceList;
    private Double priceFinal;
    private boolean sentByLiverpool = false;
    /**
     * The adapter shows a rating only when it is non-null and above 0.
     */
    private Double rating;
    /**
     * Starts at 0, but getOpinions unboxes it to int, so passing null to setOpinions makes
     * getOpinions throw a NullPointerException.
     */
    private Integer opinions = 0;
    private String sellerSkuId;
    private String sellerOperatorId;
    private String sellerId;
    private String sellerName;
    private String offerId;
    /**
     * The adapter shows eddSLHome when its home flag is set, or else eddSLCC when its other flag
     * is set.
     */
    private String eddSLHome;
    private String eddSLCC;
    /**
     * Kept as HTML markup, and the adapter renders it with Html.fromHtml.
     */
    private String electronicWallet;
    /**
     * Both flags default to false; when either is true the adapter shows a services label.
     */
    private boolean serviceRepair,serviceInstall;

    public Double getPriceList() {
        return priceList;
    }

    public void setPriceList(Double priceList) {
        this.priceList = priceList;
    }

    public Double getPriceFinal() {
        return priceFinal;
    }

    public void setPriceFinal(Double priceFinal) {
        this.priceFinal = priceFinal;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public boolean isSentByLiverpool() {
        return sentByLiverpool;

    }

    public void setSentByLiverpool(boolean sentByLiverpool) {
        this.sentByLiverpool = sentByLiverpool;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public int getOpinions() {
        return opinions;
    }

    public void setOpinions(Integer opinions) {
        this.opinions = opinions;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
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

    public String getElectronicWallet() {
        return electronicWallet;
    }

    public void setElectronicWallet(String electronicWallet) {
        this.electronicWallet = electronicWallet;
    }

    public boolean isServiceRepair() {
        return serviceRepair;
    }

    public void setServiceRepair(boolean serviceRepair) {
        this.serviceRepair = serviceRepair;
    }

    public boolean isServiceInstall() {
        return serviceInstall;
    }

    public void setServiceInstall(boolean serviceInstall) {
        this.serviceInstall = serviceInstall;
    }
}
