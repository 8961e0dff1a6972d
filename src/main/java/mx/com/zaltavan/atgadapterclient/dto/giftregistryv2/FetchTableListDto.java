package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class FetchTableListDto extends AtgAdapterDto {

    @SerializedName("tableInfo")
    private String tableInfo;

    public String getTableInfo() {
        return tableInfo;
    }
}
