package mx.com.zaltavan.atgadapterclient.dto.checkout.shipping;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class CnCStoresDto extends AtgAdapterDto {

    @SerializedName("stores")
    private String stores;

    public String getStores() {
        return stores;
    }
}
