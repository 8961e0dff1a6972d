package mx.com.zaltavan.atgadapterclient.dto.common;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class StoreDetailsDto extends AtgAdapterDto {

    @SerializedName("server")
    private String server;

    public String getServer() {
        return server;
    }
}
