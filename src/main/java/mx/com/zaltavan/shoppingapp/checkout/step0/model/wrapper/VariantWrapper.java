/*
 * Copies the selected variant attributes from a saved product's DTO into a VariantModel, field for
 * field, with no conversion.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.model.wrapper;

import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SelectedVariants;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.VariantModel;

public class VariantWrapper {

    /**
     * Returns null when the source has no selected variants, so SavedProductModel.getVariant can
     * return null and callers must check it before reading attributes. Otherwise all eleven
     * attributes are copied unchanged, including null values.
     */
    public static VariantModel transformToVariant(SelectedVariants selectedVariants) {
        if (selectedVariants != null) {
            VariantModel variant = new VariantModel();
            variant.setColor(selectedVariants.getColor());
            variant.setDimension(selectedVariants.getDimension());
            variant.setEdition(selectedVariants.getEdition());
            variant.setFormat(selectedVariants.getFormat());
            variant.setLanguage(selectedVariants.getLanguage());
            variant.setLicense(selectedVariants.getLicense());
            variant.setMaterial(selectedVariants.getMaterial());
            variant.setPlatform(selectedVariants.getPlatform());
            variant.setSize(selectedVariants.getSize());
            variant.setTexture(selectedVariants.getTexture());
            variant.setValidity(selectedVariants.getValidity());
            return variant;
        }
        return null;
    }

}
