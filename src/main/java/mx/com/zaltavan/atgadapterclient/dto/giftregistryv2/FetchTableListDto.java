package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class FetchTableListDto extends AtgAdapterDto {

    @SerializedName("tableInfo")
    private List<TableInfo> tableInfo;

    public List<TableInfo> getTableInfo() {
        return tableInfo;
    }
}
