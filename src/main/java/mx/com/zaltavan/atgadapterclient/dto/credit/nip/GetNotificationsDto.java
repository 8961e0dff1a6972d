/*
 * Holds a response code and a DataGetNotification payload, read by Gson from "code" and "data",
 * plus a public isLocal flag.
 */
package mx.com.zaltavan.atgadapterclient.dto.credit.nip;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class GetNotificationsDto extends AtgAdapterDto {

    @SerializedName("code")
    Integer code;

    @SerializedName("data")
    DataGetNotification data;

    /**
     * Has no SerializedName tag but is a public non-transient field, so Gson also maps it under
     * the key "isLocal". It starts as false when the object is built through the no-arg
     * constructor.
     */
    public Boolean isLocal = false;

    public GetNotificationsDto() {
    }

    public DataGetNotification getData() {
        return data;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Prints only data and leaves out code and isLocal.
     */
    @Override
    public String toString() {
        return "GetNotificationsDto{" +
                "data=" + data +
                '}';
    }
}
