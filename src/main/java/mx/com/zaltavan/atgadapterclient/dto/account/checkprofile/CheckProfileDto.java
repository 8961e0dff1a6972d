package mx.com.zaltavan.atgadapterclient.dto.account.checkprofile;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class CheckProfileDto extends AtgAdapterDto {

    @SerializedName("loggedIn")
    private boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
