package mx.com.zaltavan.atgadapterclient.dto.common;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class AddressAndPCSearchDto extends AtgAdapterDto {

    @SerializedName("cpCodes")
    private String cpCodes;
    @SerializedName("municipality")
    private String municipality;
    @SerializedName("neighbourhood")
    private String neighbourhood;

    public String getCpCodes() {
        return cpCodes;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }
}
