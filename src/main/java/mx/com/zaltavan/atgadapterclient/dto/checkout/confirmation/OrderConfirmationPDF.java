package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class OrderConfirmationPDF extends AtgAdapterDto {

    @SerializedName("base64Content")
    private String base64Content;
    @SerializedName("fileName")
    private String fileName;

    public String getBase64Content() {
        return base64Content;
    }

    public String getFileName() {
        return fileName;
    }
}
