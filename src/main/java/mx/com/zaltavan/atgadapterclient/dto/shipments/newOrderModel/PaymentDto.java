package mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class PaymentDto extends AtgAdapterDto {

    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("paymentStatus")
    private String paymentStatus;
    @SerializedName("paymentStatusHexColor")
    private String paymentStatusHexColor;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("referenceNumber")
    private String referenceNumber;
    @SerializedName("total")
    private Double total;

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentStatusHexColor() {
        return paymentStatusHexColor;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public Double getTotal() {
        return total;
    }
}
