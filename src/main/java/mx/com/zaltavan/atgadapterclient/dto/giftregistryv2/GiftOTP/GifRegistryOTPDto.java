package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GifRegistryOTPDto extends AtgAdapterDto {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
