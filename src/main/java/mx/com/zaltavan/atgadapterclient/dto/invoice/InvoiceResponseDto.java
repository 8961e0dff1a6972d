package mx.com.zaltavan.atgadapterclient.dto.invoice;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class InvoiceResponseDto extends AtgAdapterDto {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
