/*
 * Holds a product id with its description and a color expressed as one of the three ColorType
 * kinds along with its value. All fields are set in the constructor and are only read after that.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

public class ColorAttribute {
    private final String productId;

    private final String description;

    private ColorType colorType; // Utilizaremos un Enum
    private String colorValue;

    public ColorAttribute(String productId, String description, ColorType colorType, String colorValue) {
        this.productId = productId;
        this.description = description;
        this.colorType = colorType;
        this.colorValue = colorValue;
    }

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public ColorType getColorType() {
        return colorType;
    }

    public String getColorValue() {
        return colorValue;
    }

    public enum ColorType {
        HEX,
        URL,
        MULTICOLOR
    }
}
