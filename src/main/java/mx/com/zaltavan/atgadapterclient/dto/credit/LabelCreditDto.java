package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class LabelCreditDto extends AtgAdapterDto {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The labels of the response.
     */
    public static class Data {

        @SerializedName("data")
        private List<Label> data;

        public List<Label> getData() {
            return data;
        }
    }
}
