/*
 * Receives the sellers' offer-details response through Gson: a list of SellersOfferDetails entries
 * plus marketplace and delivery messages, estimated delivery days for two delivery modes, and an
 * error message. Each field maps one JSON key and has both a getter and a setter, so the object
 * can be filled by Gson or assembled in code.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetSellersOfferDetailsPdpDto extends AtgAdapterDto {

    /**
     * This stays null when the response has no sellersOfferDetails key, so callers should check it
     * before iterating.
     */
    @SerializedName("sellersOfferDetails")
    @Expose
    private List<SellersOfferDetails> sellersOfferDetails;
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
     * The delivery-day estimates are Strings rather than numbers, so any arithmetic on them needs
     * parsing that tolerates null.
     */
    @SerializedName("estimatedDeliveryDaysCnC")
    @Expose
    private String estimatedDeliveryDaysCnC;
    @SerializedName("estimatedDeliveryDaysHome")
    @Expose
    private String estimatedDeliveryDaysHome;


    /**
     * The response can carry errorMessage next to the data fields, so a caller has to inspect it
     * separately from the list.
     */
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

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

    public String getEstimatedDeliveryDaysCnC() {
        return estimatedDeliveryDaysCnC;
    }

    public void setEstimatedDeliveryDaysCnC(String estimatedDeliveryDaysCnC) {
        this.estimatedDeliveryDaysCnC = estimatedDeliveryDaysCnC;
    }

    public String getEstimatedDeliveryDaysHome() {
        return estimatedDeliveryDaysHome;
    }

    public void setEstimatedDeliveryDaysHome(String estimatedDeliveryDaysHome) {
        this.estimatedDeliveryDaysHome = estimatedDeliveryDaysHome;
    }


    public List<SellersOfferDetails> getSellersOfferDetails() {
        return sellersOfferDetails;
    }

    public void setSellersOfferDetails(List<SellersOfferDetails> sellersOfferDetails) {
        this.sellersOfferDetails = sellersOfferDetails;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }


}
