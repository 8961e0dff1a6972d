/*
 * Holds the image, SKU and display text of one part inside a bundle as plain mutable fields;
 * ItemModel keeps a list of these.
 */
package mx.com.zaltavan.shoppingapp.checkout.step4.model;

public class BundleItemModel {

    private String itemImage;
    private String itemSku;
    private String itemDisplay;

    /**
     * Prints all three fields, with a null field shown as the text null.
     */
    @Override
    public String toString() {
        return "BundleItemModel{" +
                "itemImage='" + itemImage + '\'' +
                ", itemSku='" + itemSku + '\'' +
                ", itemDisplay='" + itemDisplay + '\'' +
                '}';
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemSku() {
        return itemSku;
    }

    public void setItemSku(String itemSku) {
        this.itemSku = itemSku;
    }

    public String getItemDisplay() {
        return itemDisplay;
    }

    public void setItemDisplay(String itemDisplay) {
        this.itemDisplay = itemDisplay;
    }
}
