package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list;

import com.google.gson.annotations.SerializedName;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

/**
 * Response of fetchGuestNotifications: the guests who confirmed or declined.
 */
public class FetchGuestNotificationDto extends AtgAdapterDto {

    @SerializedName("guestNotificationInfo")
    private GuestNotificationInfo guestNotificationInfo;

    public GuestNotificationInfo getGuestNotificationInfo() {
        return guestNotificationInfo;
    }
}
