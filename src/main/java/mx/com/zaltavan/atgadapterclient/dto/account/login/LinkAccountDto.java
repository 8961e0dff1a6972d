/*
 * Response whose only added field, profileExists, is a nullable Boolean, so callers must treat
 * null separately from false.
 */
package mx.com.zaltavan.atgadapterclient.dto.account.login;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class LinkAccountDto extends AtgAdapterDto {
    private Boolean profileExists;

    public Boolean getProfileExists() {
        return this.profileExists;
    }

    public void setProfileExists(Boolean profileExists) {
        this.profileExists = profileExists;
    }
}
