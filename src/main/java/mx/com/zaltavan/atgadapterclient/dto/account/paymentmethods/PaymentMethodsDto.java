/*
 * Holds a section title and a list of PaymentMethodDto entries read from JSON.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class PaymentMethodsDto extends AtgAdapterDto {

    @SerializedName("sectionTitle")
    private String sectionTitle;

    /**
     * Gson reads the list from the key paymenMethods exactly as spelled. A response using any
     * other spelling leaves the list null.
     */
    @SerializedName("paymenMethods")
    private List<PaymentMethodDto> paymentMethodDto;

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public List<PaymentMethodDto> getPaymentMethodDto() {
        return paymentMethodDto;
    }

    public void setPaymentMethodDto(List<PaymentMethodDto> paymentMethodDto) {
        this.paymentMethodDto = paymentMethodDto;
    }
}
