/*
 * Collapses a variant's promotion flags into a single gift type for the product page.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount;

import androidx.annotation.NonNull;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;

public enum PdpGiftType {

    NONE,
    GIFT_WITH_PURCHASE,
    GIFT_MSI_OR_DISCOUNT,
    GIFT_MSI,
    GIFT_DISCOUNT;

    @NonNull
    public static PdpGiftType getPdpGiftType(VariantsInfo variantsInfo) {
        if (variantsInfo.isRegaloPmr()) {
            return GIFT_WITH_PURCHASE;
        } else if(variantsInfo.isMsisplPromotion() && variantsInfo.isDiscountPromotion()) {
            return GIFT_MSI_OR_DISCOUNT;
        } else if(variantsInfo.isMsisplPromotion()) {
            return GIFT_MSI;
        } else if(variantsInfo.isDiscountPromotion()) {
            return GIFT_DISCOUNT;
        }
        return NONE;
    }
}
