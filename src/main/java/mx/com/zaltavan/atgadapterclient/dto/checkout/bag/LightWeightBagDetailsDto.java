package mx.com.zaltavan.atgadapterclient.dto.checkout.bag;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class LightWeightBagDetailsDto extends AtgAdapterDto {

    @SerializedName("order")
    private LightWeightOrder order;

    public LightWeightOrder getOrder() {
        return order;
    }
}
