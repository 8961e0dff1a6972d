package mx.com.zaltavan.atgadapterclient.dto.account.login;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class SocialMediaInfoDto extends AtgAdapterDto {

    @SerializedName("facebook")
    private String facebook;
    @SerializedName("apple")
    private String apple;
    @SerializedName("google")
    private String google;

    public String getFacebook() {
        return facebook;
    }

    public String getApple() {
        return apple;
    }

    public String getGoogle() {
        return google;
    }
}
