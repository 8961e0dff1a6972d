/*
 * Holds a payment ticket's PDF data, read from the JSON key b64PdfData into the pdfData field,
 * whose name differs from that key.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CreditPaymentSuccessTicketDto extends AtgAdapterDto {

    @SerializedName("b64PdfData")
    private String pdfData;

    public String getPdfData() {
        return pdfData;
    }

    public void setPdfData(String pdfData) {
        this.pdfData = pdfData;
    }
}
