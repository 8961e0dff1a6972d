/*
 * Carries a single string read from the JSON key pdfData, alongside whatever AtgAdapterDto holds,
 * and stores that string as received.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PDFGiftRegistryDto extends AtgAdapterDto {

    @SerializedName("pdfData")
    private String pdfData;

    public String getPdfData() {
        return pdfData;
    }

    public void setPdfData(String pdfData) {
        this.pdfData = pdfData;
    }
}
