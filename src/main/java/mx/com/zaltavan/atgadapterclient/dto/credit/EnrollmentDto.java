package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class EnrollmentDto extends AtgAdapterDto {

    @SerializedName("partialRegistrationCode")
    private String partialRegistrationCode;
    @SerializedName("pin")
    private String pin;
    @SerializedName("registrationCode")
    private String registrationCode;
    @SerializedName("token")
    private String token;

    public String getPartialRegistrationCode() {
        return partialRegistrationCode;
    }

    public String getPin() {
        return pin;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public String getToken() {
        return token;
    }
}
