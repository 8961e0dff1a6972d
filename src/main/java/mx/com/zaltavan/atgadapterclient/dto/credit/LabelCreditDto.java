package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class LabelCreditDto extends AtgAdapterDto {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
