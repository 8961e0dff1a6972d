package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GetNotificationDto extends AtgAdapterDto {

    @SerializedName("notifications")
    private String notifications;

    public String getNotifications() {
        return notifications;
    }
}
