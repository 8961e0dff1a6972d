/*
 * Exposes one read-only lastPasswordReset string; nothing in the class assigns it, so it stays
 * null unless a mapper sets it by reflection.
 */
package mx.com.zaltavan.atgadapterclient.dto.common;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class UpdatePasswordResetDto extends AtgAdapterDto {

    private String lastPasswordReset;

    /**
     * @return The lastPasswordReset
     */
    public String getLastPasswordReset() {
        return lastPasswordReset;
    }

}
