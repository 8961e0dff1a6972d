/*
 * Holds one SKU of a bundle for the order confirmation: its image URL, SKU id and display name.
 * Gson binds these to the keys bundleSkuImageURL, bundleSkuId and bundleSkuDisplayName through the
 * field annotations. Because the Java names differ from the keys, renaming a field is harmless,
 * but changing an annotation string breaks the mapping.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

public class BundleItem {
    @SerializedName("bundleSkuImageURL")
    private String itemImage;
    @SerializedName("bundleSkuId")
    private String itemSku;
    @SerializedName("bundleSkuDisplayName")
    private String itemDisplayName;

    @SerializedName("bundleSkuImageURL")
    public String getItemImage() {
        return itemImage;
    }

    @SerializedName("bundleSkuImageURL")
    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    @SerializedName("bundleSkuId")
    public String getItemSku() {
        return itemSku;
    }

    @SerializedName("bundleSkuId")
    public void setItemSku(String itemSku) {
        this.itemSku = itemSku;
    }

    @SerializedName("bundleSkuDisplayName")
    public String getItemDisplayName() {
        return itemDisplayName;
    }

    @SerializedName("bundleSkuDisplayName")
    public void setItemDisplayName(String itemDisplayName) {
        this.itemDisplayName = itemDisplayName;
    }

    public BundleItem() {
        itemImage = null;
        itemSku = null;
        itemDisplayName = null;
    }

    /**
     * All three arguments are Strings, so the compiler cannot catch a swap of the order image,
     * SKU, display name.
     */
    public BundleItem(String itemImage, String itemSku, String itemDisplayName) {
        this.itemImage = itemImage;
        this.itemSku = itemSku;
        this.itemDisplayName = itemDisplayName;
    }
}
