package mx.com.zaltavan.atgadapterclient.dto.account.resetpassword;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class ResetPasswordDto extends AtgAdapterDto {

    @SerializedName("userMessage")
    private String userMessage;

    public String getUserMessage() {
        return userMessage;
    }
}
