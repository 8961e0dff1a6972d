package mx.com.zaltavan.atgadapterclient.dto.invoice;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class SearchInvoiceDto extends AtgAdapterDto {

    @SerializedName("invoices")
    private List<Invoice> invoices;

    public List<Invoice> getInvoices() {
        return invoices;
    }
}
