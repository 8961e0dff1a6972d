package mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the delivery-date registration service.
 */
public class EDDRegisterResponseDto {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
