/*
 * Immutable snapshot of the product data the characteristics card needs. The long description and
 * attribute list decide whether the card is shown. The id, short description, image and three
 * prices feed the product-detail event sent on tap. Instances are built by
 * CharacteristicsSectionModelBuilder.build().
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.characteristics;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;

public class CharacteristicsSectionModel {

    private final String longDescription;
    private final List<DynamicAttribute> dynamicAttributes;
    private final String productId;
    private final String shortDescription;
    /**
     * Prices are boxed and stay null when the builder never set them; CharacteristicsSectionView
     * checks each one before comparing.
     */
    private final Double listPrice;
    private final Double salePrice;
    private final Double promoPrice;
    private final String smallImage;
    private final String categoryId;
    /**
     * Copies each field from the builder's getters once; the attribute list reference is shared,
     * not copied, so later changes to that list show through here.
     */
    public CharacteristicsSectionModel(CharacteristicsSectionModelBuilder builder) {
        this.longDescription = builder.getLongDescription();
        this.dynamicAttributes = builder.getDynamicAttributes();
        this.productId = builder.getProductId();
        this.shortDescription = builder.getShortDescription();
        this.listPrice = builder.getListPrice();
        this.salePrice = builder.getSalePrice();
        this.promoPrice = builder.getPromoPrice();
        this.smallImage = builder.getSmallImage();
        this.categoryId = builder.getCategoryId();
    }

    public String getLongDescription() {
        return longDescription;
    }

    public List<DynamicAttribute> getDynamicAttributes() {
        return dynamicAttributes;
    }

    public String getProductId() {
        return productId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
