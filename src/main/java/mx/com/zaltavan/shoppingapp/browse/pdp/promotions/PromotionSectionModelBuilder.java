/*
 * Fluent builder for PromotionsSectionModel that holds three promotion lists and a gift-by-amount
 * flag. build() hands the builder to the PromotionsSectionModel constructor. The lists are stored
 * as given, without copying. Any setter left uncalled leaves its list null and the flag false.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.promotions;

import java.util.List;

public class PromotionSectionModelBuilder {

    private List<String> lpPromotions;
    private List<String> otherPromotions;
    private List<String> specialPromotions;
    private boolean hasGiftByAmount;

    public PromotionSectionModelBuilder setLpPromotions(List<String> lpPromotions) {
        this.lpPromotions = lpPromotions;
        return this;
    }

    public PromotionSectionModelBuilder setOtherPromotions(List<String> otherPromotions) {
        this.otherPromotions = otherPromotions;
        return this;
    }

    public PromotionSectionModelBuilder setSpecialPromotions(List<String> specialPromotions) {
        this.specialPromotions = specialPromotions;
        return this;
    }

    public PromotionSectionModelBuilder setHasGiftByAmount(boolean hasGiftByAmount) {
        this.hasGiftByAmount = hasGiftByAmount;
        return this;
    }

    public List<String> getLpPromotions() {
        return this.lpPromotions;
    }

    public List<String> getOtherPromotions() {
        return this.otherPromotions;
    }

    public List<String> getSpecialPromotions() {
        return this.specialPromotions;
    }

    public boolean hasGiftByAmount() {
        return this.hasGiftByAmount;
    }

    public PromotionsSectionModel build() {
        return new PromotionsSectionModel(this);
    }
}
