package mx.com.zaltavan.shoppingapp.browse.pdp.head_info;

/**
 * Data of the product page header: brand, names and rating.
 */
public class HeadInfoModel {

    private String productId;
    private String brand;
    private String productDisplayName;
    private String tituloSinMarca;
    private float ratingCount;
    private float avgRating;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getTituloSinMarca() {
        return tituloSinMarca;
    }

    public void setTituloSinMarca(String tituloSinMarca) {
        this.tituloSinMarca = tituloSinMarca;
    }

    public float getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(float ratingCount) {
        this.ratingCount = ratingCount;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }
}
