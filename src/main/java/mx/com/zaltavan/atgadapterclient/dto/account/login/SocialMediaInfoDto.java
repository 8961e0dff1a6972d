package mx.com.zaltavan.atgadapterclient.dto.account.login;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class SocialMediaInfoDto extends AtgAdapterDto {

    @SerializedName("facebook")
    private String facebook;

    public String getFacebook() {
        return facebook;
    }
}
