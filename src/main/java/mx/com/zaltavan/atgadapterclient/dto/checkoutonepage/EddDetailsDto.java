package mx.com.zaltavan.atgadapterclient.dto.checkoutonepage;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class EddDetailsDto extends AtgAdapterDto {

    @SerializedName("eddDetails")
    private List<String> eddDetails;

    public List<String> getEddDetails() {
        return eddDetails;
    }
}
