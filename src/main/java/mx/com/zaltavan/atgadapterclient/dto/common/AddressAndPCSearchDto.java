package mx.com.zaltavan.atgadapterclient.dto.common;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class AddressAndPCSearchDto extends AtgAdapterDto {

    @SerializedName("cpCodes")
    private List<String> cpCodes;
    @SerializedName("municipality")
    private List<String> municipality;
    @SerializedName("neighbourhood")
    private List<String> neighbourhood;

    public List<String> getCpCodes() {
        return cpCodes;
    }

    public List<String> getMunicipality() {
        return municipality;
    }

    public List<String> getNeighbourhood() {
        return neighbourhood;
    }
}
