/*
 * Holds one item's display name, type, quantity, SKU, product id, image, price, two flags and
 * optional DownloadableDetails. It is a mutable holder with no validation, and every field is a
 * wrapper or reference that may be null. Callers that unbox quantity, price or the flags must
 * check for null first. The two constructors set different defaults, and toString embeds the
 * details object's own toString.
 */
package mx.com.zaltavan.atgadapterclient.dto.shipments;

public class CommerceItem {
    private String displayName;
    private String productType;
    private Integer quantity;
    private String sku;
    private String image;
    private Double price;
    private Boolean canGoToPdp;
    /**
     * The accessors for this field are getDownloadableProduct and setDownloadableProduct.
     * Bean-style tools therefore see a property called downloadableProduct, while field-based
     * mapping sees isDownloadableProduct.
     */
    private Boolean isDownloadableProduct;
    private DownloadableDetails downloadableDetails;
    private String productId;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Boolean getCanGoToPdp() {
        return canGoToPdp;
    }

    public void setCanGoToPdp(Boolean canGoToPdp) {
        this.canGoToPdp = canGoToPdp;
    }

    public Boolean getDownloadableProduct() {
        return isDownloadableProduct;
    }

    public void setDownloadableProduct(Boolean downloadableProduct) {
        isDownloadableProduct = downloadableProduct;
    }

    public DownloadableDetails getDownloadableDetails() {
        return downloadableDetails;
    }

    public void setDownloadableDetails(DownloadableDetails downloadableDetails) {
        this.downloadableDetails = downloadableDetails;
    }

    /**
     * Unlike the full constructor, this one sets canGoToPdp and isDownloadableProduct to false
     * rather than null, so a fresh item answers false for both. productId is not assigned here and
     * stays null by Java's default.
     */
    public CommerceItem() {
        this.displayName = null;
        this.productType = null;
        this.quantity = null;
        this.sku = null;
        this.image = null;
        this.price = null;
        this.isDownloadableProduct = false;
        this.canGoToPdp = false;
        this.downloadableDetails = null;
    }

    /**
     * Arguments are stored as given, nulls included, so a null flag here replaces the false
     * default of the no-argument form. productId comes right after sku, which is not the field
     * declaration order. The five String parameters can be swapped without a compile error.
     */
    public CommerceItem(String displayName, String productType, Integer quantity, String sku, String productId, String image,
                        Double price, Boolean canGoToPdp, Boolean isDownloadableProduct, DownloadableDetails downloadableDetails) {
        this.displayName = displayName;
        this.productType = productType;
        this.quantity = quantity;
        this.sku = sku;
        this.productId = productId;
        this.image = image;
        this.price = price;
        this.canGoToPdp = canGoToPdp;
        this.isDownloadableProduct = isDownloadableProduct;
        this.downloadableDetails = downloadableDetails;
    }

    /**
     * Strings are wrapped in single quotes even when null, so a default item prints
     * displayName='null'. downloadableDetails is appended through its own toString, or as null
     * when absent.
     */
    @Override
    public String toString() {
        return "CommerceItem{" +
                "displayName='" + displayName + '\'' +
                ", productType='" + productType + '\'' +
                ", quantity=" + quantity +
                ", sku='" + sku + '\'' +
                ", productId='" + productId + '\'' +
                ", image='" + image + '\'' +
                ", price=" + price +
                ", canGoToPdp=" + canGoToPdp +
                ", isDownloadableProduct=" + isDownloadableProduct +
                ", downloadableDetails=" + downloadableDetails +
                '}';
    }
}
