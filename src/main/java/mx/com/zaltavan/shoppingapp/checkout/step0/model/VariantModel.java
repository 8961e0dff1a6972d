package mx.com.zaltavan.shoppingapp.checkout.step0.model;

/**
 * Selected variant of a bag or saved product. The ...WithLabel getters give "Label: value", or "" when
 * the value is missing.
 */
public class VariantModel {

    private String color;
    private String dimension;
    private String edition;
    private String format;
    private String language;
    private String license;
    private String material;
    private String platform;
    private String size;
    private String texture;
    private String validity;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    private static String withLabel(String label, String value) {
        return value == null || value.isEmpty() ? "" : label + ": " + value;
    }

    public String getColorWithLabel() {
        return withLabel("Color", color);
    }

    public String getEditionWithLabel() {
        return withLabel("Edición", edition);
    }

    public String getFormatWithLabel() {
        return withLabel("Formato", format);
    }

    public String getLanguageWithLabel() {
        return withLabel("Idioma", language);
    }

    public String getLicenseWithLabel() {
        return withLabel("Licencia", license);
    }

    public String getMaterialWithLabel() {
        return withLabel("Material", material);
    }

    public String getPlatformWithLabel() {
        return withLabel("Plataforma", platform);
    }

    public String getTextureWithLabel() {
        return withLabel("Textura", texture);
    }

    /**
     * The size, or the dimension when there is no size.
     */
    public String getSizeOrDimenWithLabel() {
        return size != null && !size.isEmpty() ? withLabel("Talla", size) : withLabel("Dimensión", dimension);
    }

    public String getValiditylWithLabel() {
        return withLabel("Vigencia", validity);
    }
}
