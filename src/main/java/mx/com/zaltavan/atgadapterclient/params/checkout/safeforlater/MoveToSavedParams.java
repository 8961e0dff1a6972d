/*
 * Turns one item's id and SKU, plus a flag, into the inherited parameter map, rebuilding the map
 * from empty on every getParams call.
 */
package mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * POJO class with the params used when moving an item from the Cart to the Safe for later services.
 */
public class MoveToSavedParams extends BaseParams {

    private String commerceIdToMove;
    private String skuToMove;
    /**
     * Boxed, so it is null until setEDDCallRequired runs. getParams appends it even then, unlike
     * the null check in UpdateBagParams.
     */
    private Boolean isEDDCallRequired;

    public String getCommerceIdToMove() {
        return commerceIdToMove;
    }

    public void setCommerceIdToMove(String commerceIdToMove) {
        this.commerceIdToMove = commerceIdToMove;
    }

    public String getSkuToMove() {
        return skuToMove;
    }

    public void setSkuToMove(String skuToMove) {
        this.skuToMove = skuToMove;
    }


    public Boolean getEDDCallRequired() {
        return isEDDCallRequired;
    }

    public void setEDDCallRequired(Boolean EDDCallRequired) {
        isEDDCallRequired = EDDCallRequired;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        appendParameter("commerceIdToMove", commerceIdToMove);
        appendParameter("skuToMove", skuToMove);
        appendParameter("isEDDCallRequired", isEDDCallRequired);
        // Returns the shared inherited map itself, so its contents change on the next call to
        // getParams.
        return paramsMap;
    }
}
