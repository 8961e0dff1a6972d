/*
 * Flattens eleven product, seller and offer values into the inherited parameter map. Callers fill
 * the fields through the setters and then call getParams. getParams clears the map, appends every
 * field under a key equal to its field name and hands back the base class's getParams result.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * POJO class with the params used when moving an item from the saved products to the Cart
 * in the Safe for later products service.
 */
public class MoveFromSavedParams extends BaseParams {

    /**
     * Every field starts as null and stays null until its setter runs. Nothing in this class
     * checks or defaults them.
     */
    private String savedProductIdToMove;
    private String productId;
    private String productSku;
    private String productType;
    /**
     * Boxed Boolean, so it can stay null. The accessors are named getHybrid and setHybrid,
     * dropping the "is" of the field, while the map key stays "isHybrid".
     */
    private Boolean isHybrid;
    private String sellerName;
    private String sellerSkuId;
    private String sellerId;
    private String sellerOperatorId;
    private String offerId;
    /**
     * Same pattern as isHybrid: the accessors are getEDDCallRequired and setEDDCallRequired, but
     * the key written is "isEDDCallRequired".
     */
    private Boolean isEDDCallRequired;

    public String getSavedProductIdToMove() {
        return savedProductIdToMove;
    }

    public void setSavedProductIdToMove(String savedProductIdToMove) {
        this.savedProductIdToMove = savedProductIdToMove;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Boolean getHybrid() {
        return isHybrid;
    }

    public void setHybrid(Boolean hybrid) {
        isHybrid = hybrid;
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

    public Boolean getEDDCallRequired() {
        return isEDDCallRequired;
    }

    public void setEDDCallRequired(Boolean EDDCallRequired) {
        isEDDCallRequired = EDDCallRequired;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first keeps values from an earlier call out of the map.
        paramsMap.clear();
        appendParameter("savedProductIdToMove", savedProductIdToMove);
        appendParameter("productId", productId);
        appendParameter("productSku", productSku);
        appendParameter("productType", productType);
        // Unlike UpdateBagParams, the two Boolean flags are appended even when null, leaving their
        // handling to appendParameter.
        appendParameter("isHybrid", isHybrid);
        appendParameter("sellerName", sellerName);
        appendParameter("sellerSkuId", sellerSkuId);
        appendParameter("sellerId", sellerId);
        appendParameter("sellerOperatorId", sellerOperatorId);
        appendParameter("offerId", offerId);
        appendParameter("isEDDCallRequired", isEDDCallRequired);
        // Once the map is filled, the return is delegated to the base getParams rather than
        // returning paramsMap directly as MoveToSavedParams does.
        return super.getParams();
    }
}
