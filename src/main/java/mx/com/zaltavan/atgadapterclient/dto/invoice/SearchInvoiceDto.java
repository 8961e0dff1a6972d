package mx.com.zaltavan.atgadapterclient.dto.invoice;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class SearchInvoiceDto extends AtgAdapterDto {

    @SerializedName("invoices")
    private String invoices;

    public String getInvoices() {
        return invoices;
    }
}
