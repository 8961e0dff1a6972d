/*
 * Holds a response code and a GetSecurityCard payload, read by Gson from "code" and "data". The
 * fields are private and have getters only, so Gson alone fills them.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetSecurityCardDto extends AtgAdapterDto {

    @SerializedName("code")
    private Integer code;

    @SerializedName("data")
    private GetSecurityCard data;

    public GetSecurityCardDto() {
    }

    public Integer getCode() {
        return code;
    }

    public GetSecurityCard getData() {
        return data;
    }
}
