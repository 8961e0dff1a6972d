/*
 * Holds three lists of promotion strings and a gift-by-amount flag, all read from a
 * PromotionSectionModelBuilder once, at construction. Each list getter swaps a null list for a new
 * empty ArrayList and keeps it, so callers never receive null and later calls return that same
 * list.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

import java.util.ArrayList;
import java.util.List;

public class PromotionsSectionModel {

    private List<String> lpPromotions;
    private List<String> otherPromotions;
    private List<String> specialPromotions;
    private boolean hasGiftByAmount;

    public PromotionsSectionModel(PromotionSectionModelBuilder builder) {

        this.lpPromotions = builder.getLpPromotions();
        this.otherPromotions = builder.getOtherPromotions();
        this.specialPromotions = builder.getSpecialPromotions();
        this.hasGiftByAmount = builder.hasGiftByAmount();

    }

    public List<String> getLpPromotions() {
        // The empty list is stored in the field, so items a caller adds to it stay in this model.
        if(lpPromotions == null) lpPromotions = new ArrayList<>();
        return lpPromotions;
    }

    public List<String> getOtherPromotions() {
        if(otherPromotions == null) otherPromotions = new ArrayList<>();
        return otherPromotions;
    }

    public List<String> getSpecialPromotions() {
        if(specialPromotions == null) specialPromotions = new ArrayList<>();
        return specialPromotions;
    }

    public boolean hasGiftByAmount() {
        return hasGiftByAmount;
    }


}
