package mx.com.zaltavan.atgadapterclient.dto.checkout.shipping;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class CnCStoresDto extends AtgAdapterDto {

    @SerializedName("stores")
    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }
}
