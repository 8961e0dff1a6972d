/*
 * Collects the characteristics card data through chained setters and turns it into a
 * CharacteristicsSectionModel. Each setter stores its argument and returns this builder, so calls
 * can be chained in any order. Any field that is never set stays null in the model. build() hands
 * the builder itself to the model constructor, which reads the values through the getters below.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.characteristics;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;

public class CharacteristicsSectionModelBuilder {

    private String longDescription;
    private List<DynamicAttribute> dynamicAttributes;
    private String productId;
    private String shortDescription;
    private Double listPrice;
    private Double salePrice;
    private Double promoPrice;
    private String smallImage;
    private String categoryId;
    /**
     * Setters accept null and overwrite any earlier value; setting the same field twice keeps the
     * last value.
     */
    public CharacteristicsSectionModelBuilder setLongDescription(String longDescription) {
        this.longDescription = longDescription;
        return this;
    }

    public CharacteristicsSectionModelBuilder setDynamicAttributes(List<DynamicAttribute> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
        return this;
    }

    public CharacteristicsSectionModelBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public CharacteristicsSectionModelBuilder setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    public CharacteristicsSectionModelBuilder setListPrice(Double listPrice) {
        this.listPrice = listPrice;
        return this;
    }

    public CharacteristicsSectionModelBuilder setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    public CharacteristicsSectionModelBuilder setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
        return this;
    }

    public CharacteristicsSectionModelBuilder setSmallImage(String smallImage) {
        this.smallImage = smallImage;
        return this;
    }

    public CharacteristicsSectionModelBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    /**
     * These getters are what the model constructor uses to read the collected values.
     */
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

    /**
     * Each call creates a new model from the current values, so the builder can be changed and
     * built again. Models built earlier keep their own values, except for the attribute list,
     * which they share with the builder.
     */
    public CharacteristicsSectionModel build() {
        return new CharacteristicsSectionModel(this);
    }
}
