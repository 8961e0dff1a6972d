package mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload holding one label.
 */
public class DataLabelDto extends AtgAdapterDto {

    @SerializedName("data")
    private DataLabel data;

    public DataLabel getData() {
        return data;
    }
}
