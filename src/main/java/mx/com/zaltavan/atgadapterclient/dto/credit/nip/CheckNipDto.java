/*
 * Holds a response with an integer code and a nested CheckNip payload, both read by Gson from
 * "code" and "data". Neither field has a setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class CheckNipDto extends AtgAdapterDto {

    @SerializedName("code")
    Integer code;

    @SerializedName("data")
    CheckNip data;

    public CheckNipDto() {
    }

    public CheckNip getData() {
        return data;
    }

    public Integer getCode() {
        return code;
    }
}
