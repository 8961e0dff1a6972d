/*
 * Wraps an OtpConfigResponse as the data of an AtgAdapterDto, alongside a public isLocal flag that
 * starts out false.
 */
package mx.com.zaltavan.atgadapterclient.dto.otp;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class OtpConfigRootDto extends AtgAdapterDto {

    private OtpConfigResponse data;

    public Boolean isLocal = false;

    public OtpConfigResponse getData() {
        return data;
    }

    public void setData(OtpConfigResponse data) {
        this.data = data;
    }
}
