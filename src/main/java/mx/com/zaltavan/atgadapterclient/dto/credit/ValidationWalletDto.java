/*
 * Adds a Boolean canEnroll flag to the fields inherited from AtgAdapterDto; Gson reads it from the
 * "canEnroll" key, and it stays null when that key is missing.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class ValidationWalletDto extends AtgAdapterDto {


    @SerializedName("canEnroll")
    private Boolean canEnroll;

    public Boolean getCanEnroll() {
        return canEnroll;
    }

    public void setCanEnroll(Boolean canEnroll) {
        this.canEnroll = canEnroll;
    }

}
