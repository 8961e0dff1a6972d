/*
 * Login token holder; it has no setter, so token stays null unless a deserializer writes the field
 * directly.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.login;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetTokenFirebaseDto extends AtgAdapterDto {
    private String token;

    public String getToken() {
        return this.token;
    }
}
