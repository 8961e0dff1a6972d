/*
 * Holds one saved product for the checkout list, along with the small rules that turn its raw
 * fields into display values. Those rules choose which marketplace or vendor message to show and
 * build the labelled SKU and the price text. They also decide whether the price is shown and
 * whether the product counts as available. SavedProductWrapper fills the model through its
 * setters, and the derived methods then read only this object's own fields. The nested enum maps
 * numeric stock codes to stock states, and both availability checks switch on that state, so
 * stockAvailability must be set before either check is called.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.model;

import android.text.TextUtils;

import java.util.List;

import mx.com.zaltavan.shoppingapp.common.Toolbox;

/**
 * Modelo que almacena toda la información de un producto guardado
 *
 */
public class SavedProductModel {

    /**
     * URL donde se encuentra la imagen
     */
    private String image;

    /**
     * Nombre proveniente de los atributos del producto
     */
    private String displayName;

    /**
     * Tipo de producto devuelto por ATG.
     */
    private String productType;

    /**
     * ID del producto.
     */
    private String productId;

    private String savedItemId;

    /**
     * Stock Keeping Unit
     */
    private String sku;

    /**
     * Propiedad del producto que sirve para construir el valor de las estrellas de calificacion.
     */
    private float rating;

    /**
     * Precio sin promociones
     */
    private Double listPrice;

    /**
     * Precio con alguna promocion
     */
    private Double promoPrice;

    /**
     * Enum que indica si hay existencias
     */
    private AvailableProductEnum stockAvailability;

    /**
     * @see BundleProductModel
     */
    private List<BundleProductModel> bundleProducts;

    /**
     * Indica si la etiqueta del vendedor debe ser visible.
     */
    private boolean isProductMarketPlace;

    /**
     * Mensaje para cuando se trata de un producto marketplace
     */
    private String marketPlaceMessage;

    private boolean isSpecialSaleItem;

    private String offerId;

    private String sellerOperatorId;

    private String sellerId;

    private String sellerName;

    private String sellerSkuId;

    /**
     * First fallback text in showMarketPlaceMessage. It is returned whenever it is non-empty and
     * the available-marketplace case does not apply.
     */
    private String inventoryAvailableForVendors;

    /**
     * Last fallback in showMarketPlaceMessage. It is returned as it is, even when it is null or
     * empty.
     */
    private String availableWithOtherVendorMsg;

    /**
     * Posición a ocupar dentro del listado correspondiente
     */
    private int position;

    private String catalogRefId;

    /**
     * When the model is built by SavedProductWrapper, this field and electronicWalletToolTip are
     * never null: an empty string is stored when the source has no promotion info.
     */
    private String electronicWallet;

    private String electronicWalletToolTip;

    /**
     * Indica si es un producto digital.
     */
    private boolean isDigital;

    /**
     * Indica si es un producto híbrido.
     */
    private boolean isHybrid;

    /**
     * Never null when the model is built by SavedProductWrapper, which substitutes an empty list
     * for a missing one.
     */
    private List<String> flags;

    private boolean isBundle;

    private boolean redirectToPdp;

    private boolean isLastPieces;

    /**
     * @see VariantModel
     */
    private VariantModel variant;

    /**
     * Boxed, so it can stay null, for example when SavedProductWrapper's guarded block stops
     * before it reaches the quantity.
     */
    private Integer quantity;

    private String inventoryLegendMessage;

    /**
     * Obtiene el mensaje de Market place dependiendo el tipo de producto
     * @return {@link String}
     */
    public String showMarketPlaceMessage() {
        // Branch order sets the priority. A marketplace item in the AVAILABLE state shows
        // marketPlaceMessage. Every other item shows inventoryAvailableForVendors when it is
        // non-empty, and otherwise availableWithOtherVendorMsg. TextUtils.isEmpty treats both null
        // and "" as empty. For example, a marketplace item in AVAILABLE_IN_OTHER_MODELS skips the
        // first branch and falls through to the vendor texts.
        if (isProductMarketPlace && AvailableProductEnum.AVAILABLE == stockAvailability) {
            return marketPlaceMessage;
        } else if (!TextUtils.isEmpty(inventoryAvailableForVendors)) {
            return inventoryAvailableForVendors;
        } else {
            return availableWithOtherVendorMsg;
        }
    }

    /**
     * Each constant carries the numeric stock code received from the source. The codes are
     * distinct, so a lookup by code matches at most one constant.
     */
    public enum AvailableProductEnum {

        AVAILABLE(1),
        UNAVAILABLE(0),
        AVAILABLE_IN_OTHER_MODELS(2),
        UNDEFINED(-1);

        private int stockAvailability;

        AvailableProductEnum(int i) {
            this.stockAvailability = i;
        }

        /**
         * Linear search over values(). A null flag, or any code without a constant such as 5,
         * yields UNDEFINED, and -1 reaches UNDEFINED through the loop itself, so the result is
         * never null. For example, 2 returns AVAILABLE_IN_OTHER_MODELS and 0 returns UNAVAILABLE.
         */
        public static AvailableProductEnum getAvailableProductEnum(Integer flag) {
            if (flag != null) {
                for (AvailableProductEnum availableProductEnum : AvailableProductEnum.values()) {
                    // The Integer is unboxed for this comparison, which is why the null check
                    // above must come first.
                    if (availableProductEnum.stockAvailability == flag) {
                        return availableProductEnum;
                    }
                }
            }
            return UNDEFINED;
        }
    }

    public String getInventoryLegendMessage() {
        return inventoryLegendMessage;
    }

    public void setInventoryLegendMessage(String inventoryLegendMessage) {
        this.inventoryLegendMessage = inventoryLegendMessage;
    }

    public String getImage() {
        return image;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getSku() {
        return sku;
    }

    public float getRating() {
        return rating;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public AvailableProductEnum getStockAvailability() {
        return stockAvailability;
    }

    public boolean isDigital() {
        return isDigital;
    }

    public boolean isHybrid() {
        return isHybrid;
    }

    public boolean isRedirectToPdp() {
        return redirectToPdp;
    }

    public VariantModel getVariant() {
        return variant;
    }

    /**
     * Devuelve el SKU del producto con el label "SKU"
     */
    public String getSkuWithLabel() {
        // A null SKU gives "" so that no bare label is shown. "A1" gives "SKU: A1", and an empty
        // SKU still gets the label, giving "SKU: ".
        return getSku() == null ? "" : "SKU: " + getSku();
    }

    /**
     * Devuelve el precio con validaciones de null
     */
    public String getSalesPrice() {
        // Stays "" when no list price exists, even if a promo price is set.
        String salesPrice = "";

        // The promo price wins only when a list price also exists. With list 499.0 and promo
        // 399.0, 399.0 is formatted. With list 499.0 and a null promo, 499.0 is formatted. With a
        // null list, the result is "". SavedProductWrapper stores a zero promo as null, so a zero
        // promo falls back to the list price.
        if (getListPrice() != null && getPromoPrice() != null) {
            salesPrice = Toolbox.formatToCurrency(getPromoPrice());
        } else if (getListPrice() != null) {
            salesPrice = Toolbox.formatToCurrency(getListPrice());
        }
        return salesPrice;
    }

    /**
     * Indica si el precio es visible
     * Ocultar precio solo cuando el producto no esté disponible o sea desconocido
     */
    public boolean isPriceVisible() {
        boolean priceVisible;
        // Switching on a null enum throws NullPointerException, so stockAvailability must be set
        // first. Models built by SavedProductWrapper always have it set, because
        // getAvailableProductEnum never returns null.
        switch (getStockAvailability()) {
            case UNDEFINED:
            case UNAVAILABLE:
                priceVisible = false;
                break;
            // AVAILABLE and AVAILABLE_IN_OTHER_MODELS both show the price.
            default:
                priceVisible = true;
                break;
        }
        return priceVisible;
    }

    public boolean isProductMarketPlace() {
        return isProductMarketPlace;
    }

    public void setMarketPlaceMessage(String marketPlaceMessage) {
        this.marketPlaceMessage = marketPlaceMessage;
    }

    public void setProductMarketPlace(boolean productMarketPlace) {
        isProductMarketPlace = productMarketPlace;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerSkuId() {
        return sellerSkuId;
    }

    public void setSellerSkuId(String sellerSkuId) {
        this.sellerSkuId = sellerSkuId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerOperatorId() {
        return sellerOperatorId;
    }

    public void setSellerOperatorId(String sellerOperatorId) {
        this.sellerOperatorId = sellerOperatorId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBundleProducts(List<BundleProductModel> bundleProducts) {
        this.bundleProducts = bundleProducts;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public void setStockAvailability(AvailableProductEnum stockAvailability) {
        this.stockAvailability = stockAvailability;
    }

    public void setBundle(boolean bundle) {
        isBundle = bundle;
    }

    public void setDigital(boolean digital) {
        isDigital = digital;
    }

    public void setHybrid(boolean hybrid) {
        isHybrid = hybrid;
    }

    public void setRedirectToPdp(boolean redirectToPdp) {
        this.redirectToPdp = redirectToPdp;
    }

    public void setVariant(VariantModel variant) {
        this.variant = variant;
    }

    public String getSavedItemId() {
        return savedItemId;
    }

    public void setSavedItemId(String savedItemId) {
        this.savedItemId = savedItemId;
    }

    /**
     * Indica si hay producto en existencias
     */
    public boolean isAvailableProduct(){
        boolean productAvailable;
        // Same state rule as isPriceVisible, including the need for a non-null stockAvailability.
        // A change to one method's rule should be weighed against the other.
        switch (getStockAvailability()) {
            case UNDEFINED:
            case UNAVAILABLE:
                productAvailable = false;
                break;
            // AVAILABLE and AVAILABLE_IN_OTHER_MODELS both count as in stock.
            default:
                productAvailable = true;
                break;
        }
        return productAvailable;
    }

    public List<String> getFlags() {
        return flags;
    }

    public void setFlags(List<String> flags) {
        this.flags = flags;
    }

    public void setInventoryAvailableForVendors(String inventoryAvailableForVendors) {
        this.inventoryAvailableForVendors = inventoryAvailableForVendors;
    }

    public void setAvailableWithOtherVendorMsg(String availableWithOtherVendorMsg) {
        this.availableWithOtherVendorMsg = availableWithOtherVendorMsg;
    }

    public String getElectronicWallet() {
        return electronicWallet;
    }

    public void setElectronicWallet(String electronicWallet) {
        this.electronicWallet = electronicWallet;
    }

    public String getElectronicWalletToolTip() {
        return electronicWalletToolTip;
    }

    public void setElectronicWalletToolTip(String electronicWalletToolTip) {
        this.electronicWalletToolTip = electronicWalletToolTip;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCatalogRefId() {
        return catalogRefId;
    }

    public void setCatalogRefId(String catalogRefId) {
        this.catalogRefId = catalogRefId;
    }

    public boolean isSpecialSaleItem() {
        return isSpecialSaleItem;
    }

    public void setSpecialSaleItem(boolean specialSaleItem) {
        isSpecialSaleItem = specialSaleItem;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public boolean isLastPieces() {
        return isLastPieces;
    }

    public void setLastPieces(boolean lastPieces) {
        isLastPieces = lastPieces;
    }

}
