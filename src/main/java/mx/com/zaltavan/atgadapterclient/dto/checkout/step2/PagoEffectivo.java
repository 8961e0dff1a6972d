/*
 * Describes the cash payment option inside OpenPayInfo: whether it covers the order total, the
 * stores that accept it, an expiry message, a link for more details, a warning text and a payment
 * method name. No field has SerializedName, so the JSON keys are spelled exactly as the fields,
 * for example pagoEffectivoWarnning.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PagoEffectivo extends AtgAdapterDto {
    /**
     * A primitive, so a missing key reads as false, while storeList and the strings stay null.
     */
    private boolean eligibleForTotal;
    /**
     * Holds StoreAvailable entries; StoreAvailable.getCieAvailable builds a similar list locally
     * with drawable logos.
     */
    private List<StoreAvailable> storeList;
    private String expiryMessage;
    private String viewMoreURL;
    private String pagoEffectivoWarnning;
    private String paymentMethod;

    public boolean isEligibleForTotal() {
        return eligibleForTotal;
    }

    public void setEligibleForTotal(boolean eligibleForTotal) {
        this.eligibleForTotal = eligibleForTotal;
    }

    public List<StoreAvailable> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreAvailable> storeList) {
        this.storeList = storeList;
    }

    public String getExpiryMessage() {
        return expiryMessage;
    }

    public void setExpiryMessage(String expiryMessage) {
        this.expiryMessage = expiryMessage;
    }

    public String getViewMoreURL() {
        return viewMoreURL;
    }

    public void setViewMoreURL(String viewMoreURL) {
        this.viewMoreURL = viewMoreURL;
    }

    public String getPagoEffectivoWarnning() {
        return pagoEffectivoWarnning;
    }

    public void setPagoEffectivoWarnning(String pagoEffectivoWarnning) {
        this.pagoEffectivoWarnning = pagoEffectivoWarnning;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
