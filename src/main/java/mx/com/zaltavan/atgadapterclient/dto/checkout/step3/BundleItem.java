/*
 * Holds one bundle SKU's id, display name and image URL as mutable strings, stored without checks.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step3;

public class BundleItem {

    private String bundleSkuId;
    private String bundleSkuDisplayName;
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
