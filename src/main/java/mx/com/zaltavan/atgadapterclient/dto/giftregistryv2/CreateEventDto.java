package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class CreateEventDto extends AtgAdapterDto {

    @SerializedName("eventId")
    private String eventId;

    public String getEventId() {
        return eventId;
    }
}
