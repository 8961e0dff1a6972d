/*
 * Adds an int notification count, read by Gson from the JSON key "notificationCount", to
 * AtgAdapterDto; it stays 0 when the key is absent.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import com.google.gson.annotations.SerializedName;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;

public class NotificationCountDto extends AtgAdapterDto
{
    @SerializedName("notificationCount")
    private int notificationCount;

    public int getNotificationCount()
    {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount)
    {
        this.notificationCount = notificationCount;
    }
}
