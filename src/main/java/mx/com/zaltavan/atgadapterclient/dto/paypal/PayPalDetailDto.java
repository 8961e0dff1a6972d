/*
 * Wraps a single PayPalDetails value in an AtgAdapterDto subclass; the field starts null until the
 * setter runs.
 */
package mx.com.zaltavan.atgadapterclient.dto.paypal;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalDetails;

public class PayPalDetailDto extends AtgAdapterDto {
    private PayPalDetails paypalData;

    public PayPalDetails getPaypalData() {
        return paypalData;
    }

    public void setPaypalData(PayPalDetails paypalData) {
        this.paypalData = paypalData;
    }
}
