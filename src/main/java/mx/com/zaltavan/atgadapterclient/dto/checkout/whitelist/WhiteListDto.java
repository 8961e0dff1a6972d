/*
 * Extends AtgAdapterDto with one DataWhiteListDto payload, which stays null until the setter or
 * deserialization fills it.
 */
package mx.com.zaltavan.atgadapterclient.dto.checkout.whitelist;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class WhiteListDto extends AtgAdapterDto {

    private DataWhiteListDto data;

    public DataWhiteListDto getData() {
        return data;
    }

    public void setData(DataWhiteListDto data) {
        this.data = data;
    }

}
