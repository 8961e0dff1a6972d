package mx.com.zaltavan.atgadapterclient.dto.airtime;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class CarriersListDto extends AtgAdapterDto {

    @SerializedName("carriers")
    private List<Carrier> carriers;

    public List<Carrier> getCarriers() {
        return carriers;
    }
}
