/*
 * Mutable container that gathers the promotion lists for the months-interest-free section, plus a
 * marketplace flag. NimiSectionView hands an instance to EmiPromotionsProcessor, which turns the
 * lists into dialog items and the link text. The lists are stored and returned as given, without
 * copies or null replacement.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.nimi;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.EmiPromotion;

public class NimiSectionModel {
    // Showed promotions sections
    private List<EmiPromotion> emiPromotionList;
    private List<EmiPromotion> emiOtherPromotionList;
    private List<EmiPromotion> emiSpecialPromotionList;
    private List<EmiPromotion> emiMiniPagosList;

    /**
     * Primitive boolean, so it reads false until setMarketPlace is called.
     */
    private boolean isMarketPlace;

    public List<EmiPromotion> getEmiPromotionList() {
        return emiPromotionList;
    }

    public void setEmiPromotionList(List<EmiPromotion> emiPromotionList) {
        this.emiPromotionList = emiPromotionList;
    }

    public List<EmiPromotion> getEmiOtherPromotionList() {
        return emiOtherPromotionList;
    }

    public void setEmiOtherPromotionList(List<EmiPromotion> emiOtherPromotionList) {
        this.emiOtherPromotionList = emiOtherPromotionList;
    }

    public List<EmiPromotion> getEmiSpecialPromotionList() {
        return emiSpecialPromotionList;
    }

    public void setEmiSpecialPromotionList(List<EmiPromotion> emiSpecialPromotionList) {
        this.emiSpecialPromotionList = emiSpecialPromotionList;
    }

    /**
     * This getter and setEmiMiniPagosList work on the same field even though their names differ,
     * so search for both names when renaming or tracing this list.
     */
    public List<EmiPromotion> getEmiMiniPagosPromotions() {
        return emiMiniPagosList;
    }

    public void setEmiMiniPagosList(List<EmiPromotion> emiMiniPagosList) {
        this.emiMiniPagosList = emiMiniPagosList;
    }

    public boolean isMarketPlace() {
        return isMarketPlace;
    }

    public void setMarketPlace(boolean marketPlace) {
        isMarketPlace = marketPlace;
    }
}
