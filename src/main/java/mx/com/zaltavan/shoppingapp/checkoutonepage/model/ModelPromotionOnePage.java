/*
 * Holds one promotion's item id and description for a checkout line. The description getter
 * returns the stored text passed through UiUtils.capitalizeFirstLetter, and reads leave the stored
 * field unchanged.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class ModelPromotionOnePage {

    private String promotionItemId;
    private String promoDescription;

    public String getPromotionItemId() {
        return promotionItemId;
    }

    public void setPromotionItemId(String promotionItemId) {
        this.promotionItemId = promotionItemId;
    }

    public String getPromoDescription() {
        return UiUtils.capitalizeFirstLetter(promoDescription);
    }

    public void setPromoDescription(String promoDescription) {
        this.promoDescription = promoDescription;
    }
}
