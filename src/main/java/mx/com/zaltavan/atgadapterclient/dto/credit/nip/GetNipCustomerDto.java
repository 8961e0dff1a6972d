/*
 * Holds a response code and a DataGetNipCustomer payload, read by Gson from "code" and "data".
 * Both stay null when their keys are missing, and neither has a setter.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetNipCustomerDto extends AtgAdapterDto {

    @SerializedName("code")
    Integer code;

    @SerializedName("data")
    DataGetNipCustomer data;

    public GetNipCustomerDto() {
    }

    public DataGetNipCustomer getData() {
        return data;
    }

    public Integer getCode() {
        return code;
    }
}
