/*
 * Carries a payment ticket response whose JSON data value is kept as a raw string in pdfData, with
 * no decoding done here.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit2.payCard;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CreditPaymentSuccessTicketDto extends AtgAdapterDto {

    @SerializedName("data")
    private String pdfData;

    public String getPdfData() {
        return pdfData;
    }

    public void setPdfData(String pdfData) {
        this.pdfData = pdfData;
    }
}
