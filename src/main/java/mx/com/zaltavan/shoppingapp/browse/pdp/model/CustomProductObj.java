package mx.com.zaltavan.shoppingapp.browse.pdp.model;

/**
 * Personalisation a customer chose for a product (text, font, color and size) for one sku.
 */
public class CustomProductObj {

    private String sku;
    private String text;
    private String font;
    private String color;
    private String size;
    private boolean update;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
