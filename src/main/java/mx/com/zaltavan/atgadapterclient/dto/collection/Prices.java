package mx.com.zaltavan.atgadapterclient.dto.collection;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class Prices {

    @SerializedName("maximumListPrice")
    private boolean maximumListPrice;
    @SerializedName("maximumPromoPrice")
    private boolean maximumPromoPrice;
    @SerializedName("minimumListPrice")
    private boolean minimumListPrice;
    @SerializedName("minimumPromoPrice")
    private boolean minimumPromoPrice;

    public boolean isMaximumListPrice() {
        return maximumListPrice;
    }

    public boolean isMaximumPromoPrice() {
        return maximumPromoPrice;
    }

    public boolean isMinimumListPrice() {
        return minimumListPrice;
    }

    public boolean isMinimumPromoPrice() {
        return minimumPromoPrice;
    }
}
