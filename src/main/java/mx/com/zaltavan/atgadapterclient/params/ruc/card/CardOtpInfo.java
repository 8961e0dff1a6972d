/*
 * Data holder that pairs a DataCardOtp payload with a flag saying whether RUC validation is
 * required, adding only getters and setters on top of AtgAdapterDto.
 */
package mx.com.zaltavan.atgadapterclient.params.ruc.card;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CardOtpInfo extends AtgAdapterDto {

    /**
     * Public as well as reachable through getData and setData, so callers may read or replace it
     * directly.
     */
    public DataCardOtp data;
    private boolean isRUCValidationRequired;

    public boolean isRUCValidationRequired() {
        return isRUCValidationRequired;
    }

    public void setRUCValidationRequired(boolean RUCValidationRequired) {
        isRUCValidationRequired = RUCValidationRequired;
    }

    public DataCardOtp getData() {
        return data;
    }

    public void setData(DataCardOtp data) {
        this.data = data;
    }
}
