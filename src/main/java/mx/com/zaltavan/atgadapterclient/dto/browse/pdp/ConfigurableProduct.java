/*
 * Holds one product's catalogue data as a plain mutable bean: identifiers and titles, several
 * price figures, a rating, configurable options, images, dynamic attributes, promotions, flags and
 * a number of yes/no markers. Each field is private and is reached only through a matching getter
 * and setter that read or replace it directly, with no checks, copying or derived values. The
 * object therefore holds exactly what its setters or the filling code last put there. No
 * constructor is declared, so the implicit no-argument one leaves references null, doubles at 0.0,
 * the int at 0 and booleans false.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import java.util.LinkedHashMap;
import java.util.List;

public class ConfigurableProduct {

    private String productId;
    private String displayName;
    /**
     * Capitalised field name; its accessors are getTituloSinMarca and setTituloSinMarca, and the
     * setter assigns it without this because the parameter differs only in the case of its first
     * letter.
     */
    private String TituloSinMarca;
    /**
     * The seven prices are primitive doubles, so an unset price reads back as 0.0 rather than null
     * and cannot be told apart from a real zero; the minimum and maximum pairs are stored
     * independently and nothing in this class keeps one at or below the other.
     */
    private double promoPrice;
    private double listPrice;
    private double salePrice;
    private double minimumListPrice;
    private double maximumListPrice;
    private double minimumPromoPrice;
    private double maximumPromoPrice;
    private String type;
    /**
     * Whole-number rating, so it cannot hold a fractional value; when never set, it reads as 0.
     */
    private int avgRating;
    /**
     * The field keeps the is prefix, but its accessors are isConfigurableProduct and
     * setConfigurableProduct; isMarketPlace and isImportationProduct follow the same pattern.
     */
    private boolean isConfigurableProduct;
    /**
     * LinkedHashMap keeps entries in insertion order, so iteration returns attributes in the order
     * they were put in; putting an existing key again replaces its value but keeps its original
     * position.
     */
    private LinkedHashMap<String, String> configurableAttribute;
    private List<String> productConfigurable;
    private Images images;
    private List<DynamicAttribute> dynamicAttributes;
    private String defaultSkuId;
    private Promotions promotions;
    private List<Flag> flags;
    private boolean isMarketPlace;
    private boolean ar;
    private String brand;
    private String department;
    private String materialGroup;
    private boolean isImportationProduct;
    private String hemService;
    private boolean enableMinNumOfPieces;
    private String colorHexaCodeValue;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTituloSinMarca() {
        return TituloSinMarca;
    }

    public void setTituloSinMarca(String tituloSinMarca) {
        TituloSinMarca = tituloSinMarca;
    }

    public double getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public double getListPrice() {
        return listPrice;
    }

    public void setListPrice(double listPrice) {
        this.listPrice = listPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getMinimumListPrice() {
        return minimumListPrice;
    }

    public void setMinimumListPrice(double minimumListPrice) {
        this.minimumListPrice = minimumListPrice;
    }

    public double getMaximumListPrice() {
        return maximumListPrice;
    }

    public void setMaximumListPrice(double maximumListPrice) {
        this.maximumListPrice = maximumListPrice;
    }

    public double getMinimumPromoPrice() {
        return minimumPromoPrice;
    }

    public void setMinimumPromoPrice(double minimumPromoPrice) {
        this.minimumPromoPrice = minimumPromoPrice;
    }

    public double getMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    public void setMaximumPromoPrice(double maximumPromoPrice) {
        this.maximumPromoPrice = maximumPromoPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(int avgRating) {
        this.avgRating = avgRating;
    }

    public boolean isConfigurableProduct() {
        return isConfigurableProduct;
    }

    public void setConfigurableProduct(boolean configurableProduct) {
        isConfigurableProduct = configurableProduct;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller's changes are visible to this
     * object; the list getters below behave the same way.
     */
    public LinkedHashMap<String, String> getConfigurableAttribute() {
        return configurableAttribute;
    }

    public void setConfigurableAttribute(LinkedHashMap<String, String> configurableAttribute) {
        this.configurableAttribute = configurableAttribute;
    }

    public List<String> getProductConfigurable() {
        return productConfigurable;
    }

    public void setProductConfigurable(List<String> productConfigurable) {
        this.productConfigurable = productConfigurable;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public List<DynamicAttribute> getDynamicAttributes() {
        return dynamicAttributes;
    }

    public void setDynamicAttributes(List<DynamicAttribute> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
    }

    public String getDefaultSkuId() {
        return defaultSkuId;
    }

    public void setDefaultSkuId(String defaultSkuId) {
        this.defaultSkuId = defaultSkuId;
    }

    public Promotions getPromotions() {
        return promotions;
    }

    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
    }

    public List<Flag> getFlags() {
        return flags;
    }

    public void setFlags(List<Flag> flags) {
        this.flags = flags;
    }

    public boolean isMarketPlace() {
        return isMarketPlace;
    }

    public void setMarketPlace(boolean marketPlace) {
        isMarketPlace = marketPlace;
    }

    public boolean isAr() {
        return ar;
    }

    public void setAr(boolean ar) {
        this.ar = ar;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public void setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
    }

    public boolean isImportationProduct() {
        return isImportationProduct;
    }

    public void setImportationProduct(boolean importationProduct) {
        isImportationProduct = importationProduct;
    }

    public String getHemService() {
        return hemService;
    }

    public void setHemService(String hemService) {
        this.hemService = hemService;
    }

    public boolean isEnableMinNumOfPieces() {
        return enableMinNumOfPieces;
    }

    public void setEnableMinNumOfPieces(boolean enableMinNumOfPieces) {
        this.enableMinNumOfPieces = enableMinNumOfPieces;
    }

    public String getColorHexaCodeValue() {
        return colorHexaCodeValue;
    }

    public void setColorHexaCodeValue(String colorHexaCodeValue) {
        this.colorHexaCodeValue = colorHexaCodeValue;
    }
}
