package mx.com.zaltavan.atgadapterclient.dto.airtime;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a response; the fields are the ones its callers read.
 */
public class CarrierProduct {

    @SerializedName("displayName")
    private String displayName;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("sku")
    private String sku;

    public String getDisplayName() {
        return displayName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSku() {
        return sku;
    }
}
