package mx.com.zaltavan.atgadapterclient.dto.airtime;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class CarriersListDto extends AtgAdapterDto {

    @SerializedName("carriers")
    private String carriers;

    public String getCarriers() {
        return carriers;
    }
}
