package mx.com.zaltavan.atgadapterclient.dto.invoice;

import com.google.gson.annotations.SerializedName;

/**
 * One invoice of a SearchInvoiceDto result.
 */
public class Invoice {

    @SerializedName("folio")
    private String folio;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("date")
    private String date;
    @SerializedName("invoice")
    private String invoice;
    @SerializedName("serial")
    private String serial;

    public String getFolio() {
        return folio;
    }

    public Double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getSerial() {
        return serial;
    }
}
