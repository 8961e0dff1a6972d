/*
 * Plain holder for one bundle component's SKU id, display name and image URL, all null until their
 * setters run.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.model;

public class ModelBundleItemsOnePage {

    private String bundleSkuId;
    private String bundleSkuDisplayName;
    /**
     * Kept as a plain string; nothing here checks that it is a valid URL.
     */
    private String bundleSkuImageURL;

    public String getBundleSkuId() {
        return bundleSkuId;
    }
    public void setBundleSkuId(String bundleSkuId) {
        this.bundleSkuId = bundleSkuId;
    }
    public String getBundleSkuDisplayName() {
        return bundleSkuDisplayName;
    }
    public void setBundleSkuDisplayName(String bundleSkuDisplayName) {
        this.bundleSkuDisplayName = bundleSkuDisplayName;
    }

    public String getBundleSkuImageURL() {
        return bundleSkuImageURL;
    }
    public void setBundleSkuImageURL(String bundleSkuImageURL) {
        this.bundleSkuImageURL = bundleSkuImageURL;
    }
}
