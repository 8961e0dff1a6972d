package mx.com.zaltavan.atgadapterclient.dto.common.stockavailability;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class SkuListDto extends AtgAdapterDto {

    @SerializedName("description")
    private String description;
    @SerializedName("skuId")
    private String skuId;
    @SerializedName("statusInventory")
    private String statusInventory;

    public String getDescription() {
        return description;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStatusInventory() {
        return statusInventory;
    }
}
