/*
 * Holds the query inputs for a real-time inventory lookup and turns them into a name-to-value map
 * through getParams. Values are set one at a time through the setters or all at once through the
 * five-argument constructor, while the no-argument constructor leaves every field null. getParams
 * rebuilds the inherited paramsMap on each call, so the returned map reflects the field values at
 * the moment of that call.
 */
package mx.com.zaltavan.atgadapterclient.params.itr;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class RealTimeInventoryDetailsParams extends BaseParams {

    private String sku;

    private String productType;

    private String stateName;

    private Boolean onlyAvailableStores;

    private Boolean isStoreEdd;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public Boolean getOnlyAvailableStores() {
        return onlyAvailableStores;
    }

    public void setOnlyAvailableStores(Boolean onlyAvailableStores) {
        this.onlyAvailableStores = onlyAvailableStores;
    }

    public Boolean getIsStoreEdd() {
        return isStoreEdd;
    }

    public void setIsStoreEdd(Boolean isStoreEdd) {
        this.isStoreEdd = isStoreEdd;
    }

    public RealTimeInventoryDetailsParams() {
    }

    public RealTimeInventoryDetailsParams(String sku, String productType, String stateName, Boolean onlyAvailableStores, Boolean isStoreEdd) {
        this.sku = sku;
        this.productType = productType;
        this.stateName = stateName;
        this.onlyAvailableStores = onlyAvailableStores;
        this.isStoreEdd = isStoreEdd;
    }

    @Override
    public Map<String, String> getParams() {
        // Clearing first keeps keys from an earlier call from lingering, because paramsMap is
        // reused across calls instead of being built fresh.
        paramsMap.clear();

        appendParameter("sku", sku);
        appendParameter("product-type", productType);
        appendParameter("state-name", stateName);
        appendParameter("only-available-stores", onlyAvailableStores);
        // The field isStoreEdd goes out under the key is-store-list-for-edd, so the wire name
        // differs from the Java name and both must be kept in step when renaming.
        appendParameter("is-store-list-for-edd", isStoreEdd);

        return paramsMap;
    }

    @Override
    public String toString() {
        return "RealTimeInventoryDetailsParams{" +
                "sku='" + sku + '\'' +
                ", productType='" + productType + '\'' +
                ", stateName='" + stateName + '\'' +
                ", onlyAvailableStores=" + onlyAvailableStores +
                ", isStoreEdd=" + isStoreEdd +
                '}';
    }
}
