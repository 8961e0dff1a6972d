package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response payload; the fields are the ones its callers read.
 */
public class GetNotificationDto extends AtgAdapterDto {

    @SerializedName("notifications")
    private List<NotificationData> notifications;

    public List<NotificationData> getNotifications() {
        return notifications;
    }
}
