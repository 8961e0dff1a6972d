package mx.com.zaltavan.atgadapterclient.dto.forms;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class Forms extends AtgAdapterDto {

    @SerializedName("formData")
    private FormData formData;

    public FormData getFormData() {
        return formData;
    }
}
