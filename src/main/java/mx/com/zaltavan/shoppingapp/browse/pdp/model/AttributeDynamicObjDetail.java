package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import java.io.Serializable;

/**
 * One option of a dynamic attribute (for example a service or a warranty) with its product, sku,
 * price and image.
 */
public class AttributeDynamicObjDetail implements Serializable {

    private String productId;
    private String sku;
    private String title;
    private String price;
    private String image;
    private boolean selected;
    private boolean digital;
    private boolean physical;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDigital() {
        return digital;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public boolean isPhysical() {
        return physical;
    }

    public void setPhysical(boolean physical) {
        this.physical = physical;
    }
}
