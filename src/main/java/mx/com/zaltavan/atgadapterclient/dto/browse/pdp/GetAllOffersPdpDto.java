/*
 * Receives an offers response through Gson, which maps each JSON key named in @SerializedName onto
 * its field, alongside whatever AtgAdapterDto itself declares. The four price bounds arrive as
 * Strings rather than numbers, so a caller must parse them and handle null or non-numeric text
 * before doing arithmetic. Every field also has a public setter, so an instance can be built or
 * adjusted in code as well as filled from JSON.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetAllOffersPdpDto extends AtgAdapterDto {

    @SerializedName("marketplaceSLMessage")
    @Expose
    private String marketplaceSLMessage;

    @SerializedName("marketplaceBTMessage")
    @Expose
    private String marketplaceBTMessage;

    @SerializedName("estimatedDeliveryBTMessage")
    @Expose
    private String estimatedDeliveryBTMessage;

    /**
     * The flag is kept as raw text rather than a Boolean, so any test on it is a string comparison
     * against whatever the server sends.
     */
    @SerializedName("priceRangeFlag")
    @Expose
    private String priceRangeFlag;

    @SerializedName("finalPriceMax")
    @Expose
    private String finalPriceMax;

    @SerializedName("finalPriceMin")
    @Expose
    private String finalPriceMin;

    @SerializedName("listPriceMax")
    @Expose
    private String listPriceMax;

    @SerializedName("listPriceMin")
    @Expose
    private String listPriceMin;

    /**
     * Gson fills this with SkuOffers elements when the key is present and leaves it null when the
     * key is absent, so callers need a null check before iterating.
     */
    @SerializedName("skuOffers")
    @Expose
    private List<SkuOffers> skuOffers = null;
    @SerializedName("s")
    @Expose
    private String s;

    public String getMarketplaceSLMessage() {
        return marketplaceSLMessage;
    }

    public void setMarketplaceSLMessage(String marketplaceSLMessage) {
        this.marketplaceSLMessage = marketplaceSLMessage;
    }

    public String getMarketplaceBTMessage() {
        return marketplaceBTMessage;
    }

    public void setMarketplaceBTMessage(String marketplaceBTMessage) {
        this.marketplaceBTMessage = marketplaceBTMessage;
    }

    public String getEstimatedDeliveryBTMessage() {
        return estimatedDeliveryBTMessage;
    }

    public void setEstimatedDeliveryBTMessage(String estimatedDeliveryBTMessage) {
        this.estimatedDeliveryBTMessage = estimatedDeliveryBTMessage;
    }

    public String getPriceRangeFlag() {
        return priceRangeFlag;
    }

    public void setPriceRangeFlag(String priceRangeFlag) {
        this.priceRangeFlag = priceRangeFlag;
    }

    public String getFinalPriceMax() {
        return finalPriceMax;
    }

    public void setFinalPriceMax(String finalPriceMax) {
        this.finalPriceMax = finalPriceMax;
    }

    public String getFinalPriceMin() {
        return finalPriceMin;
    }

    public void setFinalPriceMin(String finalPriceMin) {
        this.finalPriceMin = finalPriceMin;
    }

    public String getListPriceMax() {
        return listPriceMax;
    }

    public void setListPriceMax(String listPriceMax) {
        this.listPriceMax = listPriceMax;
    }

    public String getListPriceMin() {
        return listPriceMin;
    }

    public void setListPriceMin(String listPriceMin) {
        this.listPriceMin = listPriceMin;
    }

    public List<SkuOffers> getSkuOffers() {
        return skuOffers;
    }

    public void setSkuOffers(List<SkuOffers> skuOffers) {
        this.skuOffers = skuOffers;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

}
