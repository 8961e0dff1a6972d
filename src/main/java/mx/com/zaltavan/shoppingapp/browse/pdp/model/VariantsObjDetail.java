/*
 * Serializable view model for one product variant, usually built with createFrom from a
 * VariantsInfo. It carries appearance fields (color, hex, image, material, texture, dimension,
 * size), identity (sku, name), promotion lists and UI state flags. The enable and selected flags
 * describe how the variant is shown rather than data taken from the source.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.io.Serializable;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;

public class VariantsObjDetail implements Serializable {

    private String color;
    private String clothingBrandColor;
    private String colorHex;
    private String colorImage;
    private String material;
    private String size;
    private String dimension;
    private String texture;
    /**
     * Boxed Boolean, so it stays null until set; createFrom always sets it to true.
     */
    private Boolean enable;
    /**
     * Boxed Boolean, null until set; createFrom always starts it as false, so the caller marks a
     * selection later.
     */
    private Boolean selected;
    private String sku;
    private List<String> zaltavanPromotions;
    private List<String> otherPromotions;
    private String name;
    /**
     * Unlike the other fields, this starts as an empty string rather than null. createFrom never
     * sets it or name, so both keep their defaults after conversion.
     */
    private String TallaNoWidget = "";
    private Boolean hasHybridSeller;
    private String normalizedSize;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClothingBrandColor() {
        return clothingBrandColor;
    }

    public void setClothingBrandColor(String clothingBrandColor) {
        this.clothingBrandColor = clothingBrandColor;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getColorImage() {
        return colorImage;
    }

    public void setColorImage(String colorImage) {
        this.colorImage = colorImage;
    }

    public List<String> getZaltavanPromotions() {
        return zaltavanPromotions;
    }

    public void setZaltavanPromotions(List<String> zaltavanPromotions) {
        this.zaltavanPromotions = zaltavanPromotions;
    }

    public List<String> getOtherPromotions() {
        return otherPromotions;
    }

    public void setOtherPromotions(List<String> otherPromotions) {
        this.otherPromotions = otherPromotions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTallaNoWidget() {
        return TallaNoWidget;
    }

    public void setTallaNoWidget(String TallaNoWidget) {
        this.TallaNoWidget = TallaNoWidget;
    }

    public Boolean getHasHybridSeller() {
        return hasHybridSeller;
    }

    public void setHasHybridSeller(Boolean hasHybridSeller) {
        this.hasHybridSeller = hasHybridSeller;
    }

    public String getNormalizedSize() {
        return normalizedSize;
    }

    public void setNormalizedSize(String normalizedSize) {
        this.normalizedSize = normalizedSize;
    }

    /**
     * Copies each attribute from the source one by one, then forces enable to true and selected to
     * false whatever the source holds. The promotion lists are stored as the same list references,
     * so later changes to the source lists show here too. A null variantsInfo throws a
     * NullPointerException on the first getter call.
     */
    public static VariantsObjDetail createFrom(VariantsInfo variantsInfo) {
        VariantsObjDetail details = new VariantsObjDetail();
        details.setHasHybridSeller(variantsInfo.getHasHybridSeller());
        details.setColor(variantsInfo.getColor());
        details.setClothingBrandColor(variantsInfo.getClothingBrandColor());
        details.setColorHex(variantsInfo.getColorHex());
        details.setColorImage(variantsInfo.getColorImage());
        details.setDimension(variantsInfo.getDimension());
        details.setTexture(variantsInfo.getTexture());
        details.setMaterial(variantsInfo.getMaterial());
        details.setEnable(true);
        details.setSelected(false);
        details.setSku(variantsInfo.getSku());
        details.setSize(variantsInfo.getSize());
        details.setNormalizedSize(variantsInfo.getNormalizedSize());

        // The promotion lists are assigned only when the source has one. When the source has none,
        // the field stays null, not an empty list, so readers must check for null.
        if(variantsInfo.getZaltavanPromotions() != null){
            details.setZaltavanPromotions(variantsInfo.getZaltavanPromotions());
        }

        if(variantsInfo.getOtherPromotions() != null){
            details.setOtherPromotions(variantsInfo.getOtherPromotions());
        }

        return details;
    }
}
