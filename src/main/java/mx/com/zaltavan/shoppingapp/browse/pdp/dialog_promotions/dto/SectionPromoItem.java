/*
 * Holds one dialog section: its type and a private copy of its promotions. Setting replaces the
 * list with a new copy, and adding appends copies to the current list.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.dialog_promotions.dto;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.EmiPromotion;

public class SectionPromoItem {

    private SectionType sectionType;
    private List<EmiPromotion> emiPromotions;

    public SectionPromoItem(SectionType sectionType) {
        this.emiPromotions = new ArrayList<>();
        this.sectionType = sectionType;
    }

    public SectionType getSectionType() {
        return sectionType;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in this item.
     */
    public List<EmiPromotion> getPaymentItems() {
        return emiPromotions;
    }

    public void setPaymentItems(List<EmiPromotion> paymentItemDtoList) {
        this.emiPromotions = new ArrayList<>(paymentItemDtoList);
    }

    public void addPaymentItems(List<EmiPromotion> paymentItemDtoList) {
        this.emiPromotions.addAll(new ArrayList<>(paymentItemDtoList));
    }

}
