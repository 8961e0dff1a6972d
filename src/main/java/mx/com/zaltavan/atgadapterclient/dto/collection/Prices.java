package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

/**
 * Price range of a collection; any value may be missing (null).
 */
public class Prices {

    @SerializedName("maximumListPrice")
    private Double maximumListPrice;
    @SerializedName("maximumPromoPrice")
    private Double maximumPromoPrice;
    @SerializedName("minimumListPrice")
    private Double minimumListPrice;
    @SerializedName("minimumPromoPrice")
    private Double minimumPromoPrice;

    public Double getMaximumListPrice() {
        return maximumListPrice;
    }

    public Double getMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    public Double getMinimumListPrice() {
        return minimumListPrice;
    }

    public Double getMinimumPromoPrice() {
        return minimumPromoPrice;
    }
}
