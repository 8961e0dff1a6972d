/*
 * Holds three strings, a link to share, a large image reference for the SKU and a product display
 * name, read and written only through plain getters and setters; it adds no logic of its own, and
 * any shared behaviour comes from AtgAdapterDto.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.pdp;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class SharingDataDto extends AtgAdapterDto {

    private String shareUrl;

    private String skuLargeImage;

    private String productDisplayName;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSkuLargeImage() {
        return skuLargeImage;
    }

    public void setSkuLargeImage(String skuLargeImage) {
        this.skuLargeImage = skuLargeImage;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }
}
