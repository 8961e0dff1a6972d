/*
 * Gson response shape that adds a numeric code and a data object, parsed into CheckNip, to the
 * fields inherited from AtgAdapterDto. It exposes getters only.
 */
package mx.com.zaltavan.atgadapterclient.params.credit;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CheckNipDto extends AtgAdapterDto {

    @SerializedName("code")
    Integer code;

    @SerializedName("data")
    CheckNip data;

    public CheckNip getData() {
        return data;
    }

    public Integer getCode() {
        return code;
    }
}
