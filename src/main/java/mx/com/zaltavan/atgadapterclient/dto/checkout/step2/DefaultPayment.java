/*
 * Read-only holder, filled by Gson, for the list of payment methods and a section title; the title
 * comes from the JSON key tituloDeSeccion, and with no setters the list stays null if its key is
 * absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.step2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class DefaultPayment extends AtgAdapterDto {
    @SerializedName("paymentMethodsDtos")
    private List<PaymentMethodOnePageDto> paymentMethodsDtos;
    @SerializedName("tituloDeSeccion")
    private String sectionTitle;

    public DefaultPayment() {
    }

    public List<PaymentMethodOnePageDto> getPaymentMethodsDtos() {
        return paymentMethodsDtos;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }
}
