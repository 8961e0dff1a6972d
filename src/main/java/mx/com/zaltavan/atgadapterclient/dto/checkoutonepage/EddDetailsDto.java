package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class EddDetailsDto extends AtgAdapterDto {

    @SerializedName("eddDetails")
    private EddDetails eddDetails;

    public EddDetails getEddDetails() {
        return eddDetails;
    }
}
