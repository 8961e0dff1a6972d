package mx.com.zaltavan.atgadapterclient.dto.common;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class DateTimeDto extends AtgAdapterDto {

    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("timeZone")
    private String timeZone;

    public String getDateTime() {
        return dateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
